/*
 * Reports a stop-timer throwable's message on the error flow, or an empty string when it has none.
 */
package com.evvitia.workOrders.workOrder

suspend fun WorkOrderDetailsViewModel.emitStopTimerFailure(t: Throwable) = _errorMessage.emit(t.message ?: "")
