/*
 * Sorts each attribute's attachments into two paths. Non-local ones just have their url appended
 * to model.savedFiles. Local ones are registered in model.queue and handed to uploadFileAttachment
 * together with the shared deferredArr list. After the loop, every deferred gathered in that list
 * is awaited and model.savedFiles is returned, so the uploads and this function share the model's
 * state.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.attributes.view.attribute_view.FileAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.prepareUploadFilesBlock(
    model: EditWorkOrderViewModel,
    files: Map<Int, List<FileAttachment>?>,
    cancelAll: () -> Unit
): Map<Int, List<String>> {
    val deferredArr = mutableListOf<Deferred<Unit>>()
    for ((id, attachments) in files) {
        if (attachments == null) continue
        for (attachment in attachments) {
            if (!attachment.isLocal) {
                // Already uploaded files only need their url remembered
                model.savedFiles[id] = model.savedFiles[id]?.toMutableList()?.apply {
                    add(attachment.url)
                } ?: mutableListOf(attachment.url)
            } else {
                // There is no separator between id and name: id 7 with name "a.pdf" gives
                // "public/custom_fields_files/7a.pdf".
                val fileName = "public/custom_fields_files/${id}${attachment.name}"
                model.queue[fileName] = attachment
                // join finishes this launch before the next attachment, so deferredArr is complete
                // when it is awaited.
                launch {
                    uploadFileAttachment(
                        deferredArr,
                        model = model,
                        fileName,
                        attachment,
                        id,
                        cancelAll
                    )
                }.join()
            }
        }
    }
    deferredArr.awaitAll()
    return model.savedFiles
}
