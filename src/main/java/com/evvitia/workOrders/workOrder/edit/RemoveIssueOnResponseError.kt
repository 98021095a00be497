/*
 * Handles an unsuccessful issue-removal response. A server-error code navigates back, and any
 * other code emits an error message.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.workOrders.workOrder.WorkOrderNavigation
import retrofit2.Response

suspend fun EditWorkOrderViewModel.removeIssueOnResponseError(response: Response<BaseResponse<WorkOrderResponse>>,) {
    if (response.code() == SERVER_ERROR_CODE) {
        _navigation.emit(WorkOrderNavigation.Back)
    } else {
        // Prefers the body's errorMessage and falls back to the HTTP status message.
        val errorMessage = response.body()?.errorMessage ?: response.message()
        _error.emit(errorMessage)
    }
}
