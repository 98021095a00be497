/*
 * Emits the same not_exist_vehicle message as emitAssetNotFoundOnFailure into the view model's
 * error flow.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.core.content.ContextCompat
import com.evvitia.R

internal suspend fun EditAssetDetailsViewModel.emitAssetNotFoundOnResponse() {
    _error.emit(ContextCompat.getString(context, R.string.not_exist_vehicle))
}
