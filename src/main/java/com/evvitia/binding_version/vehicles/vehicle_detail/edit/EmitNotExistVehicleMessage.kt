/*
 * Reports a missing vehicle by emitting a string resource, read through the view model's context,
 * to the error flow.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.core.content.ContextCompat
import com.evvitia.R

private suspend fun EditAssetDetailsViewModel.emitNotExistVehicleMessage() {
    val notExistVehicleMessage: String =
        ContextCompat.getString(context, R.string.not_exist_vehicle)
    _error.emit(notExistVehicleMessage)
}
