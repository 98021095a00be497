/*
 * Publishes the message of an exception thrown while deleting as the view model's error text; that
 * message may be null.
 */
package com.evvitia.workOrders.workOrder

internal suspend fun WorkOrderDetailsViewModel.emitDeleteFailure(throwable: Throwable) {
    _errorMessage.emit(throwable.message)
}
