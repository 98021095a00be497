/*
 * Forwards the errorMessage of a Retrofit work-order response body into the view model's
 * _errorMessage stream.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import retrofit2.Response

class AssignToMeErrorEmitter(
    private val viewModel: WorkOrderDetailsViewModel,
    private val response: Response<BaseResponse<WorkOrderResponse>>,
) {
    suspend fun emit() {
        // Retrofit's body() is null for non-2xx replies, and in that case null is emitted.
        viewModel._errorMessage.emit(response.body()?.errorMessage)
    }
}
