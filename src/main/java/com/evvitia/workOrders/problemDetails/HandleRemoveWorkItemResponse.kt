/*
 * Maps a remove-work-item response to either the deleted-work-order signal or an error message.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.workOrders.workOrder.SERVER_ERROR_CODE

import retrofit2.Response

suspend fun ProblemDetailsViewModel.handleRemoveWorkItemResponse(
    response: Response<BaseResponse<WorkOrderResponse>>,
) {
    if (response.code() == SERVER_ERROR_CODE) {
        _deletedWO.emit(Unit)
    } else {
        // A missing body or null body message falls back to the status line's message from
        // Retrofit.
        val err = (response.body()?.errorMessage ?: response.message())
        _errorMessage.emit(err)
    }
}
