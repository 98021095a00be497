/*
 * Sends the error text of a failed car response to the view model's error flow.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.api.models.CarResponse
import retrofit2.Response

private suspend fun EditAssetDetailsViewModel.emitAssetErrorMessage(response: Response<CarResponse>) {
    // Uses the HTTP status message when the body is null or has no error message.
    val errMsg = response.body()?.errorMessage ?: response.message()
    _error.emit(errMsg)
}
