/*
 * Runs the view model's upload preparation for attachments grouped by Int key. It passes a
 * callback that cancels the supplied coroutine scope.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.attributes.view.attribute_view.FileAttachment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class AddPrioritySavedFileAttributes(
    private val model: EditWorkOrderViewModel,
    private val fileAttributes: Map<Int, List<FileAttachment>>,
    private val scope: CoroutineScope
    ) {

    // Cancels the launching scope if preparing the uploads fails
    suspend fun run() = model.prepareUploadFiles(fileAttributes) {
        // Cancelling the scope stops every coroutine running in it.
        scope.cancel()
    }

}
