/*
 * Sends the failure's message, possibly null, to the error-message stream.
 */
package com.evvitia.workOrders.workOrder

suspend fun WorkOrderDetailsViewModel.removeWorkItemFromWorkOrderOnFailure1(t: Throwable) {
    _errorMessage.emit(t.message)
}
