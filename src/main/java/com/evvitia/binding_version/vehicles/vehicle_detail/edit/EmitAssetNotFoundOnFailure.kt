/*
 * Emits the localized not_exist_vehicle string, resolved through the view model's context, into
 * its error flow.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.core.content.ContextCompat
import com.evvitia.R

internal suspend fun EditAssetDetailsViewModel.emitAssetNotFoundOnFailure() {
    _error.emit(ContextCompat.getString(context, R.string.not_exist_vehicle))
}
