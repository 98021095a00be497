/*
 * Sends the update failure's message, possibly null, to the error-message flow.
 */
package com.evvitia.workOrders.problemDetails

suspend fun ProblemDetailsViewModel.emitUpdateIncludeFailure(t: Throwable) {
    _errorMessage.emit(t.message)
}
