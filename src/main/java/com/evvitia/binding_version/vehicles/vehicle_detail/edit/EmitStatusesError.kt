/*
 * Reports an unsuccessful status response by sending its raw error body text to _error.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.models.CarStatus

import retrofit2.Response

internal suspend fun EditAssetDetailsViewModel.emitStatusesError(
    response: Response<BaseResponse<List<CarStatus>>>
) {
    // string() consumes the body, and a null body sends "".
    _error.emit(response.errorBody()?.string() ?: "")
}
