/*
 * Reports a failed include-update response through the view model's error stream.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import retrofit2.Response

private suspend fun EditWorkOrderViewModel.emitUpdateIncludeError(
    response: Response<BaseResponse<WorkOrderResponse>>,
) {
    // Prefers the errorMessage from the parsed body, falling back to the HTTP status message when
    // the body or that field is null.
    _error.emit(response.body()?.errorMessage ?: response.message())
}
