/*
 * Passes saved file attributes to the view model's upload preparation, using an empty linked map
 * when they are null.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.attributes.view.attribute_view.FileAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class PrepareSavedFileAttributes(
    private val viewModel: ProblemDetailsViewModel,
    private val fileAttributes: Map<Int, List<FileAttachment>>?,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke() =
        viewModel.prepareUploadFiles(fileAttributes ?: linkedMapOf()) {
            // When the view model invokes this callback, the given scope is cancelled along with
            // any work launched in it.
            scope.cancel()
        }
}
