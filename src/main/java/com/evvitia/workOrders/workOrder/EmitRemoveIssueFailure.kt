/*
 * Publishes the message of an exception thrown while removing an issue as the error text; that
 * message may be null.
 */
package com.evvitia.workOrders.workOrder

internal suspend fun WorkOrderDetailsViewModel.emitRemoveIssueFailure(throwable: Throwable) {
    _errorMessage.emit(throwable.message)
}
