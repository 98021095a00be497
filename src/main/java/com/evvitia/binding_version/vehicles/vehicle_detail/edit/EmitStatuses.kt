/*
 * Publishes the data list from a status response to _vehicleStatus for observers.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.models.CarStatus

internal suspend fun EditAssetDetailsViewModel.emitStatuses(body: BaseResponse<List<CarStatus>>) {
    _vehicleStatus.emit(body.data)
}
