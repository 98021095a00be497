/*
 * Forwards the errorMessage of a Retrofit work-order response body into the view model's
 * _errorMessage stream.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import retrofit2.Response

class ApproveErrorMessageEmitter(
    private val viewModel: WorkOrderDetailsViewModel,
    private val response: Response<BaseResponse<WorkOrderResponse>>,
) {
    suspend fun emit() {
        // If the response has no parsed body, null is emitted and no fallback text is used.
        viewModel._errorMessage.emit(response.body()?.errorMessage)
    }
}
