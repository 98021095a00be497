/*
 * Sends work order estimates to the API and reports the outcome through flows that a screen
 * collects. submitEstimates sets the loading flag to true and enqueues a Retrofit call. Its
 * callback emits the returned work order on workOrder, or a message on errorMessage. Nothing in
 * this class sets the flag back to false, so callers reset it through updateLoading once a result
 * arrives.
 */
package com.evvitia.workOrders.cost

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderEstimateRequest
import com.evvitia.api.models.WorkOrderResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TotalCostDetailsViewModel : ViewModel() {
    /**
     * With no replay, a work order emitted while nothing is collecting is dropped rather than
     * delivered later.
     */
    private val _workOrder = MutableSharedFlow<WorkOrderResponse>()
    val workOrder: SharedFlow<WorkOrderResponse> = _workOrder

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessage = MutableSharedFlow<String?>()
    val errorMessage: SharedFlow<String?> = _errorMessage

    /**
     * The value is set inside a launched coroutine, so isLoading may still hold the old value
     * right after this returns.
     */
    fun updateLoading(isLoading: Boolean): Job = viewModelScope.launch {
        _isLoading.emit(isLoading)
    }

    fun submitEstimates(uuid: String, estimates: List<WorkOrderEstimateRequest>) {
        updateLoading(true)
        ApiClient.build()
            .submitWorkOrderEstimates(
                uuid,
                estimates,
                object : Callback<BaseResponse<WorkOrderResponse>> {
                    override fun onResponse(
                        call: Call<BaseResponse<WorkOrderResponse>>,
                        response: Response<BaseResponse<WorkOrderResponse>>
                    ) {
                        val responseBody = response.body()
                        // Counts as an error on a non-2xx status, on a missing body, or on a body
                        // whose isSuccess is false; a 200 whose body reports failure still takes
                        // this branch.
                        if (!response.isSuccessful || responseBody == null || !responseBody.isSuccess) {
                            viewModelScope.launch {
                                // Uses the body's own errorMessage when there is a body, and
                                // otherwise the HTTP status message, since Retrofit gives no
                                // parsed body for non-2xx responses.
                                _errorMessage.emit(response.body()?.errorMessage ?: response.message())
                            }
                        } else {
                            viewModelScope.launch {
                                _workOrder.emit(responseBody.data)
                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<BaseResponse<WorkOrderResponse>>,
                        t: Throwable
                    ) {
                        // Failures with the message "closed" are not reported
                        if (t.message != "closed") viewModelScope.launch {
                            // t.message can be null, which is why errorMessage carries a nullable
                            // String.
                            _errorMessage.emit(t.message)
                        }
                    }

                }
            )
    }
}
