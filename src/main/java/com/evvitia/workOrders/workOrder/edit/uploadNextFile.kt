/*
 * Continues an upload sequence by calling uploadFiles again, one position further on.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.attributes.view.attribute_view.FileAttachment

private suspend fun EditWorkOrderViewModel.uploadNextFile(
    fileKey: String,
    file: FileAttachment,
    index: Int,
) {
    // The same key and file are passed with two no-op lambdas, and the index is advanced by one.
    uploadFiles(
        fileKey,
        file,
        {},
        {},
        index + 1,
    )
}
