/*
 * Publishes a throwable's message, which may be null, to the error-message flow.
 */
package com.evvitia.workOrders.problemDetails

suspend fun ProblemDetailsViewModel.emitRemoveWorkItemFailure(t: Throwable) {
    _errorMessage.emit(t.message)
}
