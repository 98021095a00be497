/*
 * Turns the result of a Retrofit work-order request into emissions on the edit view model: a
 * usable work order goes to `_workOrder`, and anything else goes to `_error`. Each emit runs in a
 * coroutine launched in `viewModelScope`, because Retrofit calls back outside any coroutine.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.lifecycle.viewModelScope

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetWorkOrderCallback(
    private val viewModel: EditWorkOrderViewModel
) : Callback<BaseResponse<WorkOrderResponse>> {
    override fun onResponse(
        call: Call<BaseResponse<WorkOrderResponse>>,
        response: Response<BaseResponse<WorkOrderResponse>>
    ) {
        val body = response.body()
        val workOrder: WorkOrderResponse? = body?.data
        // A single failed check sends the call down the error path: non-2xx status, missing body,
        // false `isSuccess` or null data.
        if (body == null || !response.isSuccessful || !body.isSuccess || workOrder == null) {
            viewModel.viewModelScope.launch {
                // Uses the server's `errorMessage` first, then falls back to the HTTP status
                // message.
                viewModel._error.emit(response.body()?.errorMessage ?: response.message())
            }
            return
        }

        viewModel.viewModelScope.launch {
            viewModel._workOrder.emit(workOrder)
        }
    }

    override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
        // Failures with the message "closed" are not reported.
        if (t.message != "closed") {
            viewModel.viewModelScope.launch {
                // A throwable without a message emits null.
                viewModel._error.emit(t.message)
            }
        }
    }
}
