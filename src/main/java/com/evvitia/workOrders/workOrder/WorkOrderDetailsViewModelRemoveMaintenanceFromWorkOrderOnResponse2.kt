package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import retrofit2.Response

/**
 * Prefers the body's errorMessage; when body() is null, as Retrofit returns for non-2xx codes, the
 * HTTP status message is shown.
 */
suspend fun WorkOrderDetailsViewModel.removeMaintenanceFromWorkOrderOnResponse2(response: Response<BaseResponse<WorkOrderResponse>>) {
    // A server error closes the screen; any other failure shows a message
    if (response.code() == SERVER_ERROR_CODE) _navigation.emit(WorkOrderNavigation.Back)
    else _errorMessage.emit(response.body()?.errorMessage ?: response.message())
}
