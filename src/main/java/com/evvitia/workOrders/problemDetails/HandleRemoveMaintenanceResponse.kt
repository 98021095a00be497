/*
 * Maps a remove-maintenance response to either the deleted-work-order signal or an error message.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.workOrders.workOrder.SERVER_ERROR_CODE

import retrofit2.Response

suspend fun ProblemDetailsViewModel.handleRemoveMaintenanceResponse(
    response: Response<BaseResponse<WorkOrderResponse>>,
) {
    if (response.code() == SERVER_ERROR_CODE) {
        _deletedWO.emit(Unit)
    } else {
        // The body's error message wins; the HTTP status message covers a missing body or null
        // message.
        val err = (response.body()?.errorMessage ?: response.message())
        _errorMessage.emit(err)
    }
}
