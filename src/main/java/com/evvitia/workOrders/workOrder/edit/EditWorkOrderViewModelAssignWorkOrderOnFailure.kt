/*
 * Emits a failed assign call's message, which may be null, to _error.
 */
package com.evvitia.workOrders.workOrder.edit

internal suspend fun EditWorkOrderViewModel.emitAssignWorkOrderFailure(t: Throwable) {
    _error.emit(t.message)
}
