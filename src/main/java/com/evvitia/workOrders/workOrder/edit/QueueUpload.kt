/*
 * Starts one file upload as an async child of the receiver scope and appends its Deferred to the
 * caller's list, whose Int results the caller can await.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.attributes.view.attribute_view.FileAttachment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

@Suppress("NOTHING_TO_INLINE")
inline fun CoroutineScope.queueUpload(
    list: MutableList<Deferred<Int>>,
    model: EditWorkOrderViewModel,
    fileKey: String,
    file: FileAttachment,
    entry: Map.Entry<Int, List<FileAttachment>>,
    noinline onFailure: () -> Unit
) {
    list.add(
        async {
            // onFailure has to be noinline because this lambda captures it and passes it on as a
            // function value.
            model.uploadFileAttachment(
                fileKey,
                file,
                entry,
                onFailure
            )
        }
    )
}
