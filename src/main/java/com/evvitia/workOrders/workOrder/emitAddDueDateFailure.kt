/*
 * Forwards the exception message from a failed add-due-date call, possibly null, to _errorMessage.
 */
package com.evvitia.workOrders.workOrder

suspend fun WorkOrderDetailsViewModel.emitAddDueDateFailure(t: Throwable) = _errorMessage.emit(t.message)
