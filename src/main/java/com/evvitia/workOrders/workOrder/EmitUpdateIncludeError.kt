/*
 * Reports a failed include update on the view model's error flow.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import retrofit2.Response

suspend fun WorkOrderDetailsViewModel.emitUpdateIncludeError(response: Response<BaseResponse<WorkOrderResponse>>) {
    // Uses the HTTP status message when the body or its errorMessage is null.
    _errorMessage.emit(response.body()?.errorMessage ?: response.message())
}
