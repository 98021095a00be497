/*
 * Emits an error for a failed location-removal response, using the body's errorMessage or else the
 * HTTP status message, whatever the code.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import retrofit2.Response

suspend fun EditWorkOrderViewModel.removeLocationOnResponseError(response: Response<BaseResponse<WorkOrderResponse>>,) {
    val errorMessage = response.body()?.errorMessage ?: response.message()
    _error.emit(errorMessage)
}
