/*
 * Passes a CarResponse's errorMessage through editMessageByRequireField and emits the result to
 * the view model's error flow.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.api.models.CarResponse

internal suspend fun EditAssetDetailsViewModel.emitResponseError(body: CarResponse) {
    _error.emit(
        editMessageByRequireField(
            body.errorMessage
        )
    )
}
