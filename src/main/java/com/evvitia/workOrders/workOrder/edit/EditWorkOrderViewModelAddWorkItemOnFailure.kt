/*
 * Reports a failed add-work-item call by emitting its possibly null message to _error.
 */
package com.evvitia.workOrders.workOrder.edit

internal suspend fun EditWorkOrderViewModel.emitAddWorkItemFailure(t: Throwable) {
    _error.emit(t.message)
}
