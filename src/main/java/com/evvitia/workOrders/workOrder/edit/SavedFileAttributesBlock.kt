/*
 * Delegates to model.prepareUploadFiles. The cancelAll callback it passes cancels launchScope, not
 * the receiver scope, so whatever calls it stops every coroutine in that scope.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.attributes.view.attribute_view.FileAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

private suspend fun CoroutineScope.savedFileAttributesBlock(
    model: EditWorkOrderViewModel,
    fileAttributes: Map<Int, MutableList<FileAttachment>>,
    launchScope: CoroutineScope
): Map<Int, MutableList<String>> {
    return model.prepareUploadFiles(fileAttributes) {
        launchScope.cancel()
    }
}
