/*
 * Emits the body's error message for a failed due-date reply on the model's error flow, or the
 * HTTP status message when the body gives none.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import retrofit2.Response

private class AddDueDateToWorkOrderErrorResponse(
    private val model: EditWorkOrderViewModel,
    private val response: Response<BaseResponse<WorkOrderResponse>>,
) {
    suspend fun run() {
        model._error.emit(
            response.body()?.errorMessage ?: response.message(),
        )
    }
}
