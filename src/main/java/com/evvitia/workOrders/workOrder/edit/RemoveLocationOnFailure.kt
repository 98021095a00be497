/*
 * Emits a failed location removal's message, or an empty string if null.
 */
package com.evvitia.workOrders.workOrder.edit

suspend fun EditWorkOrderViewModel.removeLocationOnFailure(t: Throwable) {
    _error.emit(t.message.orEmpty())
}
