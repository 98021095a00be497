/*
 * Hands saved file attachments, grouped under Int keys, to the model's upload preparation and
 * returns its map of string lists; the lambda it passes cancels the whole given scope when
 * invoked.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.attributes.view.attribute_view.FileAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

private class SavedFileAttributesUpload(
    private val model: EditWorkOrderViewModel,
    private val fileAttributes: Map<Int, List<FileAttachment>>,
    private val scope: CoroutineScope,
) {
    suspend fun run(): Map<Int, List<String>> {
        return model.prepareUploadFiles(fileAttributes) {
            scope.cancel()
        }
    }
}
