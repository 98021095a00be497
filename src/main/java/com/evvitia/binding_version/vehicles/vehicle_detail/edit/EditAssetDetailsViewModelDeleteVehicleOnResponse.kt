/*
 * Announces a successful vehicle delete on _deleteAsset.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

suspend fun EditAssetDetailsViewModel.deleteVehicleOnResponse() {
    // Unit carries no data, so collectors react to the event alone.
    _deleteAsset.emit(Unit)
}
