/*
 * Emits a rejected add-work-item response's errorMessage, or the HTTP status message when the body
 * or its errorMessage is absent.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

import retrofit2.Response

internal suspend fun EditWorkOrderViewModel.emitAddWorkItemError(httpResponse: Response<BaseResponse<WorkOrderResponse>>) {
    _error.emit(httpResponse.body()?.errorMessage ?: httpResponse.message())
}
