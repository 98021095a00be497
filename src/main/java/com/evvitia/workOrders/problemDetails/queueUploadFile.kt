/*
 * Starts one attachment upload in the given scope and adds its Deferred to the caller's queue, so
 * several uploads can run together and be awaited later.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.attributes.view.attribute_view.FileAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend fun ProblemDetailsViewModel.queueUploadFile(
    queue: MutableList<Deferred<Int?>>,
    scope: CoroutineScope,
    fileKey: String,
    attachment: FileAttachment,
    entry: Map.Entry<Int, List<FileAttachment>>,
    onFailure: () -> Unit
) {
    queue.add(
        scope.async {
            uploadFileAttachment(fileKey, attachment, entry, onFailure)
        }
    )
}
