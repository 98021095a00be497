/*
 * Emits an approve exception's message to _errorMessage, with a null message replaced by an empty
 * string.
 */
package com.evvitia.workOrders.workOrder

suspend fun WorkOrderDetailsViewModel.emitApproveFailure(t: Throwable) = _errorMessage.emit(t.message ?: "")
