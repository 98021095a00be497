/*
 * Handles the Retrofit result of the add-location request. Each outcome first clears the loading
 * state, then launches a coroutine in the view model's scope, because the callback methods cannot
 * suspend but emitting can. A usable response goes to the work order flow, and anything else goes
 * to the error flow.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.lifecycle.viewModelScope

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddLocationToWorkOrderCallback(
    private val viewModel: EditWorkOrderViewModel
) : Callback<BaseResponse<WorkOrderResponse>> {
    override fun onResponse(
        call: Call<BaseResponse<WorkOrderResponse>>,
        response: Response<BaseResponse<WorkOrderResponse>>
    ) {
        viewModel.updateLoading(false)
        val body = response.body()
        // All three checks must pass: for example, an HTTP 200 whose body has isSuccess false
        // takes the error branch.
        if (response.isSuccessful && body != null && body.isSuccess) {
            viewModel.viewModelScope.launch {viewModel._workOrder.emit(body.data)}
        } else {
            // Prefers the body's error message and falls back to the HTTP status message.
            viewModel.viewModelScope.launch {viewModel._error.emit( response.body()?.errorMessage ?: response.message() )}
        }
    }

    override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
        viewModel.updateLoading(false)
        // A "closed" failure comes from a cancelled call and is not reported
        if (t.message != "closed") viewModel.viewModelScope.launch {
            // A null throwable message is emitted as empty text rather than null.
            viewModel._error.emit(t.message.orEmpty())
        }
    }
}
