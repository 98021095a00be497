/*
 * Handles the Retrofit result of an include-in-work-order request by launching coroutines in the
 * view model's scope. A successful response whose body reports success goes to
 * handleIncludeSuccess, any other response emits an error message, and transport failures go to
 * handleIncludeThrowable.
 */
package com.evvitia.workOrders.problemDetails

import androidx.lifecycle.viewModelScope
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IncludeInWorkOrderCallback(private val viewModel: ProblemDetailsViewModel) :
    Callback<BaseResponse<WorkOrderResponse>> {

    override fun onResponse(
        call: Call<BaseResponse<WorkOrderResponse>>,
        response: Response<BaseResponse<WorkOrderResponse>>,
    ) {
        val body = response.body()
        // A 2xx code alone is not enough, because it can still carry a null body or a body that
        // reports failure.
        if (response.isSuccessful && body != null && body.isSuccess()) {
            // The handlers and emit are suspending, so the callback has to launch a coroutine to
            // run them.
            viewModel.viewModelScope.launch {
                handleIncludeSuccess(viewModel, body)
            }
        } else {
            viewModel.viewModelScope.launch {
                // The body's errorMessage is preferred, and the HTTP status message is the
                // fallback when the body is null.
                viewModel._errorMessage.emit(response.body()?.errorMessage ?: response.message())
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
        // A "closed" message means the call was cancelled, so no error is shown
        if (t.message != "closed") {
            viewModel.viewModelScope.launch { handleIncludeThrowable(viewModel, t) }
        }
    }
}
