/*
 * Publishes the message of an exception thrown while loading a work order as the error text; that
 * message may be null.
 */
package com.evvitia.workOrders.workOrder

internal suspend fun WorkOrderDetailsViewModel.emitWorkOrderInfoFailure(throwable: Throwable) {
    _errorMessage.emit(throwable.message)
}
