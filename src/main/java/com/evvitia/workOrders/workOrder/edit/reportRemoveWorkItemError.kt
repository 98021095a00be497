/*
 * Reports a Retrofit response for work item removal as one message on _error.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

import retrofit2.Response

internal suspend fun EditWorkOrderViewModel.reportRemoveWorkItemError(
    response: Response<BaseResponse<WorkOrderResponse>>,
) {
    // Uses the body's errorMessage; if the body or that field is null, falls back to the HTTP
    // status message.
    val errorMessage = response.body()?.errorMessage ?: response.message()
    _error.emit(errorMessage)
}
