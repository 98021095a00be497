/*
 * Sorts each custom field's attachments into those already on the server, whose URLs go straight
 * into model.savedFiles, and local ones, which are queued in model.queue under a request name and
 * passed to prepareUploadFilesItem. Once every deferred in jobs has finished, model.savedFiles is
 * returned.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.attributes.view.attribute_view.FileAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
suspend fun prepareUploadFilesCoroutine(
    coroutineScope: CoroutineScope,
    files: Map<Int, List<FileAttachment>>,
    model: ProblemDetailsViewModel,
    onFailure: () -> Unit,
) = with(coroutineScope) {

    // Passed to every prepareUploadFilesItem call and awaited at the end; if it stays empty,
    // awaitAll returns at once.
    val jobs = mutableListOf<Deferred<Unit>>()

    for ((customFieldId, attachmentFiles) in files) {
        attachmentFiles?.let {
            for (attachment in attachmentFiles) {
                // Files that are already on the server are kept by their URL
                if (!attachment.isLocal) {
                    // Copies the field's existing URL list and appends to it, or starts a one-item
                    // list. For example, field 7 holding ["a"] becomes ["a", "b"].
                    model.savedFiles[customFieldId] = (model.savedFiles[customFieldId])?.run {
                        toMutableList().apply { add(attachment.url) }
                    } ?: mutableListOf(attachment.url)
                    continue
                }
                // The id and name are joined with no separator, so field 12 with "a.png" gives
                // "public/custom_fields_files/12a.png".
                val uploadRequestName =
                    "public/custom_fields_files/${customFieldId}${attachment.name}"
                model.queue[uploadRequestName] = attachment
                // Uploads are started one after another
                val job = launch {
                    prepareUploadFilesItem(jobs, model, uploadRequestName, attachment, customFieldId, onFailure)
                }
                // Suspends until this attachment's child coroutine completes before the next
                // attachment is handled.
                job.join()
            }
        }
    }
    // Rethrows the failure if any collected deferred fails.
    jobs.awaitAll()
    return@with model.savedFiles
}
