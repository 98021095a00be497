/*
 * Hands the file attachments, keyed by Int, to the view model's upload preparation, along with a
 * lambda that cancels the supplied scope; prepareUploadFiles decides when that lambda runs.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.attributes.view.attribute_view.FileAttachment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class AddLocationToWorkOrderSavedFileAttributes constructor(
    private val viewModel: EditWorkOrderViewModel,
    private val fileAttributes: Map<Int, List<FileAttachment>>,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() = viewModel.prepareUploadFiles(fileAttributes) {
        scope.cancel()
    }
}
