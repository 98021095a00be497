/*
 * Uploads one attachment and records the result in savedFiles under the entry's key; a failure
 * clears savedFiles, including earlier successes, and reports the error.
 */
package com.evvitia.workOrders.problemDetails

import androidx.lifecycle.viewModelScope
import com.evvitia.attributes.view.attribute_view.FileAttachment
import kotlinx.coroutines.launch

suspend fun ProblemDetailsViewModel.uploadFileAttachment(
    fileKey: String,
    attachment: FileAttachment,
    entry: Map.Entry<Int, List<FileAttachment>>,
    onFailure: () -> Unit
) = uploadFiles(
    fileKey, attachment,
    onSuccess = {
        val attachments = savedFiles[entry.key]?.toMutableList() ?: mutableListOf()
        attachments.add(it)
        savedFiles[entry.key] = attachments
    },
    onFailure = {
        savedFiles.clear()
        viewModelScope.launch {
            // Launched separately, so onFailure() runs without waiting for the emit.
            emitUploadFileError(attachment)
        }
        onFailure()
    }
)
