/*
 * Asks the view model to upload one file under fileKey, with both callbacks doing nothing.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.attributes.view.attribute_view.FileAttachment

internal class UploadNextFile(
    private val viewModel: ProblemDetailsViewModel,
    private val fileKey: String,
    private val file: FileAttachment,
    private val index: Int,
) {
    suspend operator fun invoke() {
        // Passes index + 1, so an instance built with index 2 calls uploadFiles with 3.
        viewModel.uploadFiles(fileKey, file, {}, {}, index + 1)
    }
}
