/*
 * Retrofit callback for a remove-priority request that ends the view model's loading state and
 * then routes the outcome into its flows. Success reuses the remove-maintenance success path.
 * Because Retrofit callbacks are not suspending, each emission is launched in viewModelScope.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.lifecycle.viewModelScope
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemovePriorityCallback(private val viewModel: EditWorkOrderViewModel) :
    Callback<BaseResponse<WorkOrderResponse>> {

    override fun onResponse(
        call: Call<BaseResponse<WorkOrderResponse>>,
        response: Response<BaseResponse<WorkOrderResponse>>
    ) {
        // Loading is cleared before branching, so it ends on both success and error.
        viewModel.updateLoading(false)
        val body = response.body()
        // Success needs all three: an HTTP 2xx status, a non-null body and isSuccess true.
        if (response.isSuccessful && body != null && body.isSuccess)
            viewModel.viewModelScope.launch {
                viewModel.removeMaintenanceSuccess(body)
            }
        else
            viewModel.viewModelScope.launch {
                // One branch covers HTTP errors, a null body and isSuccess false alike.
                viewModel._error.emit(response.body()?.errorMessage ?: response.message())
            }
    }

    override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
        viewModel.updateLoading(false)
        // a failure caused by a closed call is not reported
        if (t.message != "closed")
            viewModel.viewModelScope.launch {
                viewModel.removeMaintenanceFailure(t)
            }
    }
}
