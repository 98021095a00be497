/*
 * Forwards a failed due-date request's throwable message, which may be null, to the error flow.
 */
package com.evvitia.workOrders.workOrder.edit

private class AddDueDateToWorkOrderFailure(
    private val model: EditWorkOrderViewModel,
    private val t: Throwable,
) {
    suspend fun run() {
        model._error.emit(t.message)
    }
}
