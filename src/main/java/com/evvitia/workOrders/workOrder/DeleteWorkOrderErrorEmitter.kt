/*
 * Pushes an error text for a work-order response into the view model's _errorMessage stream.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import retrofit2.Response

class DeleteWorkOrderErrorEmitter(
    private val viewModel: WorkOrderDetailsViewModel,
    private val response: Response<BaseResponse<WorkOrderResponse>>,
) {
    suspend fun emit() {
        // If the body or its errorMessage is null, for example on a non-2xx reply, the HTTP status
        // message is sent instead.
        viewModel._errorMessage.emit(response.body()?.errorMessage ?: response.message())
    }
}
