/*
 * Emits a delete response's body errorMessage on _error, falling back to the HTTP status message
 * when the body or its message is null.
 */
package com.evvitia.workOrders

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

import retrofit2.Response

internal suspend fun WorkOrdersViewModel.emitDeleteWorkOrderError(response: Response<BaseResponse<WorkOrderResponse>>) {
    _error.emit(response.body()?.errorMessage ?: response.message())
}
