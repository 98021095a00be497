/*
 * Turns a failed delete response into error text, preferring the body's error message and falling
 * back to the HTTP status message.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import retrofit2.Response

internal suspend fun WorkOrderDetailsViewModel.emitDeleteResponseError(
    response: Response<BaseResponse<Boolean>>,
) {
    _errorMessage.emit(response.body()?.errorMessage ?: response.message())
}
