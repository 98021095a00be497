/*
 * Forwards the exception message from a failed add-title call, possibly null, to _errorMessage.
 */
package com.evvitia.workOrders.workOrder

suspend fun WorkOrderDetailsViewModel.emitAddTitleFailure(t: Throwable) = _errorMessage.emit(t.message)
