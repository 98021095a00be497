/*
 * Forwards a status-change failure's message to the error stream, or an empty string when there is
 * none.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

internal suspend fun EditAssetDetailsViewModel.emitStatusChangeFailure(t: Throwable) {
    _error.emit(t.message ?: "")
}
