/*
 * Emits a fixed retry-later error message naming the attachment whose upload failed.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.attributes.view.attribute_view.FileAttachment

suspend fun ProblemDetailsViewModel.emitUploadFileError(attachment: FileAttachment) {
    _errorMessage.emit("Cannot upload file ${attachment.name}. Please try again later.")
}
