/*
 * Reports a failed vehicle delete through the _error flow.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

suspend fun EditAssetDetailsViewModel.deleteVehicleOnFailure(t: Throwable) {
    // A throwable with no message still emits, as an empty string.
    _error.emit(t.message ?: "")
}
