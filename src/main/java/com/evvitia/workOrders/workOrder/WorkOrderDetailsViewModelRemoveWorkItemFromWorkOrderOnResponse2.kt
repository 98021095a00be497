/*
 * Emits an error message for the response, and no status code leads to navigating back.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import retrofit2.Response

suspend fun WorkOrderDetailsViewModel.removeWorkItemFromWorkOrderOnResponse2(response: Response<BaseResponse<WorkOrderResponse>>) {
    // Falls back to the HTTP status message when the body is absent or has none.
    _errorMessage.emit(response.body()?.errorMessage ?: response.message())
}
