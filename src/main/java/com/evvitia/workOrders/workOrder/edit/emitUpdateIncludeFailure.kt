/*
 * Forwards a thrown failure's message, which may be null, to the error stream.
 */
package com.evvitia.workOrders.workOrder.edit

private suspend fun EditWorkOrderViewModel.emitUpdateIncludeFailure(t: Throwable) {
    _error.emit(t.message)
}
