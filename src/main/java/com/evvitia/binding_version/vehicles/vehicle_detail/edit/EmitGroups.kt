/*
 * Passes a loaded vehicle group list unchanged to the groups stream.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.CarGroup

internal suspend fun EditAssetDetailsViewModel.emitGroups(
    groupList: List<CarGroup>
) {
    _vehicleGroups.emit(groupList)
}
