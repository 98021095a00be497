/*
 * Emits a failed include update's throwable message, which may be null, as an error.
 */
package com.evvitia.workOrders.workOrder

suspend fun WorkOrderDetailsViewModel.emitUpdateIncludeFailure(t: Throwable) {
    _errorMessage.emit(t.message)
}
