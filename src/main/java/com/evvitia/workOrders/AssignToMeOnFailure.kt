/*
 * Emits a failed assign-to-me request's throwable message on _error, or an empty string when the
 * message is null.
 */
package com.evvitia.workOrders

internal suspend fun WorkOrdersViewModel.assignToMeOnFailure(t: Throwable) {
    _error.emit(t.message ?: "")
}
