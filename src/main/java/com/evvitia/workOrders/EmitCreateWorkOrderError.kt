/*
 * Emits a create response's body errorMessage on _error, or an empty string when the body or
 * message is null.
 */
package com.evvitia.workOrders

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

import retrofit2.Response

internal suspend fun WorkOrdersViewModel.emitCreateWorkOrderError(response: Response<BaseResponse<WorkOrderResponse>>) {
    _error.emit(response.body()?.errorMessage ?: "")
}
