/*
 * Sends the throwable's message, which may be null, to the error stream.
 */
package com.evvitia.workOrders.workOrder.edit

@Suppress("NOTHING_TO_INLINE")
inline suspend fun EditWorkOrderViewModel.emitLoadAttributesError(t: Throwable) {
    _error.emit(t.message)
}
