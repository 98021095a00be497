/*
 * Publishes the make list from the response's data to the makes stream.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.api.models.BaseResponse

internal suspend fun EditAssetDetailsViewModel.emitMakes(
    body: BaseResponse<List<String>>
) {
    _vehicleMakes.emit(body.data)
}
