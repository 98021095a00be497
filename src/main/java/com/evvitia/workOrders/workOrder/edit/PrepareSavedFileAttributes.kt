/*
 * Converts file attachments keyed by Int into string lists through prepareUploadFiles for saving.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.attributes.view.attribute_view.FileAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun EditWorkOrderViewModel.prepareSavedFileAttributes(fileAttributes: Map<Int, List<FileAttachment>>, scope: CoroutineScope): Map<Int, List<String>> {
    // The lambda cancels the caller's scope whenever prepareUploadFiles invokes it.
    return prepareUploadFiles(fileAttributes,
        { scope.cancel() })
}
