/*
 * Reports a thrown failure's message through the view model's _errorMessage stream.
 */
package com.evvitia.workOrders.workOrder

class AssignToMeFailureEmitter(
    private val viewModel: WorkOrderDetailsViewModel,
    private val t: Throwable,
) {
    suspend fun emit() {
        // A null message becomes an empty string.
        viewModel._errorMessage.emit(t.message ?: "")
    }
}
