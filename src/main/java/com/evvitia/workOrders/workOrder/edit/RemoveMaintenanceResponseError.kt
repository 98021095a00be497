/*
 * Handles an unsuccessful remove-maintenance response: a SERVER_ERROR_CODE status navigates back
 * instead of showing an error, and any other status emits a message.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.workOrders.workOrder.WorkOrderNavigation
import retrofit2.Response

internal suspend fun EditWorkOrderViewModel.removeMaintenanceResponseError(response: Response<BaseResponse<WorkOrderResponse>>) {
    if (response.code() == SERVER_ERROR_CODE)
        _navigation.emit(WorkOrderNavigation.Back)
    else {
        // Prefers the body's errorMessage and falls back to the HTTP status message when the body
        // or its errorMessage is null.
        val errorMessage = response.body()?.errorMessage
            ?: response.message()
        _error.emit(errorMessage)
    }
}
