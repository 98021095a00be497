/*
 * Emits the failed removal's throwable message, which may be null, as an error.
 */
package com.evvitia.workOrders.problemDetails

suspend fun removeMaintenanceOnFailureCoroutine(
    model: ProblemDetailsViewModel,
    t: Throwable,
) {
    model._errorMessage.emit(t.message)
}
