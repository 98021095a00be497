/*
 * Emits a delete exception's message on _error, or an empty string if it has none.
 */
package com.evvitia.workOrders

internal suspend fun WorkOrdersViewModel.emitDeleteWorkOrderFailure(t: Throwable) {
    _error.emit(t.message ?: "")
}
