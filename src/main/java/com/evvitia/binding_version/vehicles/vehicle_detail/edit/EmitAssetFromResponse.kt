/*
 * Pushes a response's car into the view model's asset flow.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.api.models.CarResponse

internal suspend fun EditAssetDetailsViewModel.emitAssetFromResponse(carResponse: CarResponse) {
    // A null car emits nothing.
    carResponse.car?.let { _assetModel.emit(it) }
}
