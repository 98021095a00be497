/*
 * Delegates the Int-keyed file attachments to prepareUploadFiles, with a callback that cancels the
 * caller's scope when invoked.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.attributes.view.attribute_view.FileAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun EditWorkOrderViewModel.removeLocationPrepareFiles(fileAttributes: Map<Int, List<FileAttachment>>, scope: CoroutineScope) = prepareUploadFiles(fileAttributes, { scope.cancel() })
