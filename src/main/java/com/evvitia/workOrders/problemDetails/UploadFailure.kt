/*
 * Emits a failed upload's message, which may be null, to _errorMessage.
 */
package com.evvitia.workOrders.problemDetails

internal suspend fun ProblemDetailsViewModel.emitUploadFailure(t: Throwable) {
    _errorMessage.emit(t.message)
}
