/*
 * Builds a retry-later message naming the file that failed to upload and emits it as an error.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.attributes.view.attribute_view.FileAttachment

@Suppress("NOTHING_TO_INLINE")
inline suspend fun EditWorkOrderViewModel.emitUploadFailure(file: FileAttachment) {
    _error.emit("Cannot upload file ${file.name}. Please try again later.")
}
