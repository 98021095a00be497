/*
 * Forwards a failure's message, which may be null, to the view model's error-message flow.
 */
package com.evvitia.workOrders.problemDetails

internal class EmitIssueAttachmentFailure(
    private val viewModel: ProblemDetailsViewModel,
    private val t: Throwable,
) {
    suspend operator fun invoke() {
        viewModel._errorMessage.emit(t.message)
    }
}
