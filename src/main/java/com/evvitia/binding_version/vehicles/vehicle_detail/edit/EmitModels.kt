/*
 * Publishes the model names from a response to _vehicleModels as a single emission.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.api.models.BaseResponse

internal suspend fun EditAssetDetailsViewModel.emitModels(body: BaseResponse<List<String>>) {
    _vehicleModels.emit(body.data)
}
