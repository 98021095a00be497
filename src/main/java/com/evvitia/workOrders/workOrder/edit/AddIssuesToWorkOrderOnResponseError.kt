/*
 * Reports an unsuccessful add-issues response through the view model's error flow.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

import retrofit2.Response

class AddIssuesToWorkOrderOnResponseError(
    private val viewModel: EditWorkOrderViewModel,
    private val response: Response<BaseResponse<WorkOrderResponse>>
) {
    /**
     * Uses the body's error message, or the HTTP status message when either the body or its
     * message is null.
     */
    suspend operator fun invoke() = viewModel._error.emit(response.body()?.errorMessage ?: response.message())

}
