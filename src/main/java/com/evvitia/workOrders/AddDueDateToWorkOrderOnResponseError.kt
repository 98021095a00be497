/*
 * Emits the error message of an unsuccessful due-date response on _error.
 */
package com.evvitia.workOrders

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import retrofit2.Response

internal suspend fun WorkOrdersViewModel.addDueDateToWorkOrderOnResponseError(response: Response<BaseResponse<WorkOrderResponse>>) {
    // Takes the body's errorMessage; if the body or that field is null, it falls back to the HTTP
    // status message, which the !! asserts is non-null.
    val errorMessage = response.body()?.errorMessage ?: response.message()!!
    _error.emit(errorMessage)
}
