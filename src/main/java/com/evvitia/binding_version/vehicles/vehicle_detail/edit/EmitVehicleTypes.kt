/*
 * Passes the response data and the behavior string to parseVehicleType and emits the parsed result
 * as the asset types.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.models.VehicleType

internal suspend fun EditAssetDetailsViewModel.emitVehicleTypes(
    body: BaseResponse<List<VehicleType>>,
    behavior: String
) {
    _assetType.emit(parseVehicleType(body.data, behavior))
}
