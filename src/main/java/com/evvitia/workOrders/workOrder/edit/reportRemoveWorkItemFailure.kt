/*
 * Forwards a thrown exception's message, which may be null, to _error.
 */
package com.evvitia.workOrders.workOrder.edit

internal suspend fun EditWorkOrderViewModel.reportRemoveWorkItemFailure(throwable: Throwable) {
    _error.emit(throwable.message)
}
