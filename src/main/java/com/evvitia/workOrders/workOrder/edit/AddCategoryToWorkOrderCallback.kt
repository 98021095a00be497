/*
 * Turns the Retrofit reply to adding a category into view-model updates. Every path first clears
 * the loading flag. Failures emit a message on the error flow. Success publishes the returned work
 * order, then reloads its attributes.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.lifecycle.viewModelScope
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddCategoryToWorkOrderCallback(private val model: EditWorkOrderViewModel, private val workOrderId: Int) :
    Callback<BaseResponse<WorkOrderResponse>> {
    override fun onResponse(
        call: Call<BaseResponse<WorkOrderResponse>>,
        response: Response<BaseResponse<WorkOrderResponse>>,
    ) {
        model.updateLoading(false)
        val body = response.body()
        // Any one of a non-2xx status, a missing body or a false success flag counts as failure.
        if (!response.isSuccessful || body == null || !body.isSuccess) {
            model.viewModelScope.launch {
                model._error.emit(
                    response.body()?.errorMessage ?: response.message(),
                )
            }
            return
        }
        model.viewModelScope.launch {
            model._workOrder.emit(body.data)
            model.loadAttributes(workOrderId)
        }
    }

    override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
        model.updateLoading(false)
        // A throwable whose message is exactly "closed" is dropped without emitting an error.
        if (t.message != "closed") {
            model.viewModelScope.launch {
                model._error.emit(
                    t.message.orEmpty(),
                )
            }
        }
    }
}
