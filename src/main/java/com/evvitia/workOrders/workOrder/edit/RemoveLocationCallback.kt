/*
 * Retrofit callback for a location-removal request. It clears loading, then sends the outcome to
 * the success, error or failure handler, each launched in viewModelScope because they suspend.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.lifecycle.viewModelScope
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoveLocationCallback(private val model : EditWorkOrderViewModel) : Callback<BaseResponse<WorkOrderResponse>> {
    override fun onResponse(
        call: Call<BaseResponse<WorkOrderResponse>>,
        response: Response<BaseResponse<WorkOrderResponse>>,
    ) {
        // Cleared before branching, so loading resets on every response.
        model.updateLoading(false)
        val body = response.body()
        // Success needs an HTTP 2xx status, a non-null body and the body's own isSuccess flag;
        // otherwise the error handler runs.
        if (response.isSuccessful && body != null && body.isSuccess) {
            model.viewModelScope.launch { model.removeLocationOnResponseSuccess(body) }
        } else {
            model.viewModelScope.launch { model.removeLocationOnResponseError(response) }
        }
    }
    override fun onFailure(
        call: Call<BaseResponse<WorkOrderResponse>>,
        t: Throwable,
    ) {
        model.updateLoading(false)
        // A throwable whose message is exactly "closed" emits no error.
        if (t.message != "closed") {
            model.viewModelScope.launch { model.removeLocationOnFailure(t) }
        }
    }
}
