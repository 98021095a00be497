/*
 * For an unsuccessful removal response, the server error code signals a deleted work order, and
 * any other code emits an error message.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.workOrders.workOrder.SERVER_ERROR_CODE

import retrofit2.Response

suspend fun removeIssueOnResponseErrorCoroutine(
    model: ProblemDetailsViewModel,
    response: Response<BaseResponse<WorkOrderResponse>>,
) {
    when (response.code()) {
        SERVER_ERROR_CODE -> model._deletedWO.emit(Unit)
        else -> {
            // Uses the body's errorMessage, or the HTTP status message if the body or that field
            // is null.
            val errorMessage = response.body()?.errorMessage ?: response.message()
            model._errorMessage.emit(errorMessage)
        }
    }
}
