/*
 * Forwards a failure's message, which may be null, to the error stream.
 */
package com.evvitia.workOrders.problemDetails

suspend fun ProblemDetailsViewModel.emitLoadAttributesError(t: Throwable) {
    _errorMessage.emit(t.message)
}
