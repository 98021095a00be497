/*
 * Publishes the data list from a category response to _vehicleCategories.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.models.CarCategory

internal suspend fun EditAssetDetailsViewModel.emitCategories(
    body: BaseResponse<List<CarCategory>>,
) {
    _vehicleCategories.emit(body.data)
}
