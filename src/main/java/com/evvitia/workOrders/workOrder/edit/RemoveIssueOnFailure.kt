/*
 * Emits the failed issue removal's throwable message, which may be null, as the error.
 */
package com.evvitia.workOrders.workOrder.edit

suspend fun EditWorkOrderViewModel.removeIssueOnFailure(t: Throwable) {
    _error.emit(t.message)
}
