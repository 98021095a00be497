/*
 * Sends a failed trim call's message to _error, or "" if none.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

internal suspend fun EditAssetDetailsViewModel.emitTrimsFailure(t: Throwable) {
    _error.emit(t.message ?: "")
}
