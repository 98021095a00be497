/*
 * Emits the error message of an unsuccessful assign-to-me response on _error.
 */
package com.evvitia.workOrders

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import retrofit2.Response

internal suspend fun WorkOrdersViewModel.assignToMeOnResponseError(response: Response<BaseResponse<WorkOrderResponse>>) {
    // Reads only the body's errorMessage: when the body or that field is null, it emits an empty
    // string, not the HTTP status message.
    val errorMessage = response.body()?.errorMessage ?: ""
    _error.emit(errorMessage)
}
