/*
 * Emits a throwable's message, possibly null, on the view model's error-message flow.
 */
package com.evvitia.workOrders.problemDetails

internal class EmitMaintenanceFailureMessage(
    private val viewModel: ProblemDetailsViewModel,
    private val t: Throwable,
) {
    suspend operator fun invoke() {
        viewModel._errorMessage.emit(t.message)
    }
}
