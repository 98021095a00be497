/*
 * Emits the list of years from a response body, unchanged, to the vehicle-years stream.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.api.models.BaseResponse

internal suspend fun EditAssetDetailsViewModel.emitYears(
    body: BaseResponse<List<String>>
) {
    _vehicleYears.emit(body.data)
}
