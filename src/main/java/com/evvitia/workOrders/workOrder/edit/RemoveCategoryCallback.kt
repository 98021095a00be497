/*
 * Handles the response to a Retrofit request that returns a work order. It first clears the
 * model's loading flag. On success it emits the returned work order and reloads the attributes for
 * workOrderId; otherwise it emits an error text. Emits run in viewModelScope because emit
 * suspends.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.lifecycle.viewModelScope
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoveCategoryCallback(val model: EditWorkOrderViewModel, val workOrderId: Int)  :
    Callback<BaseResponse<WorkOrderResponse>> {
    override fun onResponse(
        call: Call<BaseResponse<WorkOrderResponse>>,
        response: Response<BaseResponse<WorkOrderResponse>>
    ) {
        model.updateLoading(false)
        val responseData = response.body()
        // This treats an HTTP error, a missing body or isSuccess false as an error. The error
        // falls back to the HTTP status message when the body has no errorMessage.
        if (!response.isSuccessful || responseData == null || !responseData.isSuccess) {
            model.viewModelScope.launch {
                model._error.emit(response.body()?.errorMessage ?: response.message())
            }
        } else {
            model.viewModelScope.launch {
                // Both steps share one coroutine, so the work order is emitted before
                // loadAttributes runs.
                model._workOrder.emit(responseData.data)
                model.loadAttributes(workOrderId)
            }

        }
    }

    override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
        model.updateLoading(false)
        // A failure with the message "closed" is not reported
        if(t.message != "closed") {
            model.viewModelScope.launch {
                model._error.emit(t.message.orEmpty())
            }
        }
    }
}
