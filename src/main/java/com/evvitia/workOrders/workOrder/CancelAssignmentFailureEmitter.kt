/*
 * Sends a Throwable's message, which may be null, to the view model's _errorMessage stream.
 */
package com.evvitia.workOrders.workOrder

class CancelAssignmentFailureEmitter(
    private val viewModel: WorkOrderDetailsViewModel,
    private val t: Throwable,
) {
    suspend fun emit() {
        viewModel._errorMessage.emit(t.message)
    }
}
