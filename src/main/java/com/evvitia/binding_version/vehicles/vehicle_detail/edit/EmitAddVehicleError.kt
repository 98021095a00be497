/*
 * Emits a failure's message, or an empty string, to the error flow.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

internal suspend fun EditAssetDetailsViewModel.emitAddVehicleError(err: Throwable) {
    _error.emit(err.message ?: "")
}
