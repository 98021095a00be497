/*
 * Retrofit callback for a priority request. It clears the loading state, then emits either the
 * returned work order or an error message from coroutines in the view model's scope.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.lifecycle.viewModelScope

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddPriorityCallback(
    val model: EditWorkOrderViewModel
) : Callback<BaseResponse<WorkOrderResponse>> {

    override fun onResponse(
        call: Call<BaseResponse<WorkOrderResponse>>,
        response: Response<BaseResponse<WorkOrderResponse>>
    ) {
        // Loading is cleared first on every response, before the outcome is checked.
        model.updateLoading(false)

        val body = response.body()

        // Success needs an HTTP 2xx code, a non-null body and the body's own success flag.
        if (response.isSuccessful && body != null && body.isSuccess()){

            model.viewModelScope.launch{
                model._workOrder.emit(body.data)
            }

        }else{

            model.viewModelScope.launch{
                // The body's error text comes first, then the HTTP status message.
                val errorMessage = response.body()?.errorMessage ?: response.message()
                model._error.emit(errorMessage)
            }

        }

    }

    override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
        model.updateLoading(false)

        // A failure with the message "closed" is not reported as an error
        if (t.message != "closed"){

            model.viewModelScope.launch {
                // A null message is sent as an empty string.
                model._error.emit(t.message.orEmpty())
            }

        }

    }
}
