package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import retrofit2.Response

/**
 * Handles an unsuccessful fetch response by navigating back or emitting an error.
 */
internal suspend fun WorkOrderDetailsViewModel.emitWorkOrderInfoResponse(
    response: Response<BaseResponse<WorkOrderResponse>>,
) {
    // On the server error code the screen navigates back instead of showing a message
    if (response.code() == SERVER_ERROR_CODE) {
        _navigation.emit(WorkOrderNavigation.Back)
    } else {
        // Prefer the server's own error text, else the HTTP status message.
        _errorMessage.emit(response.body()?.errorMessage ?: response.message())
    }
}
