/*
 * Emits the throwable's message, putting an empty string in its place when it is null.
 */
package com.evvitia.workOrders.workOrder

suspend fun WorkOrderDetailsViewModel.startTimerOnFailure1(t: Throwable) {
    _errorMessage.emit(t.message ?: "")
}
