/*
 * Publishes the trim names from a response to _vehicleTrims as a single emission.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.api.models.BaseResponse

internal suspend fun EditAssetDetailsViewModel.emitTrims(body: BaseResponse<List<String>>) {
    _vehicleTrims.emit(body.data)
}
