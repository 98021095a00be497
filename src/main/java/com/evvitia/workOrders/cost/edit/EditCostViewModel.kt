/*
 * Wraps three asynchronous Retrofit callback requests on apiClient for a cost editing screen and
 * turns their outcomes into flows for the UI. Each public action sets loading to true and sends
 * the request. Its callback then emits a work order or part on success, or an error message plus
 * an optional field error map, and sets loading back to false. Loading is a StateFlow, so it keeps
 * its latest value. The other flows are SharedFlows with no replay, so only collectors active at
 * emit time see an event.
 */
package com.evvitia.workOrders.cost.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderEstimateRequest
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.models.WorkOrderCostPart
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class EditCostViewModel @Inject constructor(val apiClient: ApiClient, savedState: SavedStateHandle): ViewModel() {
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Nullable because the failure paths emit the throwable's message, which can be null.
     */
    private val _errorMessage = MutableSharedFlow<String?>()
    val errorMessage: SharedFlow<String?> = _errorMessage

    /**
     * Carries the response body's errorScope map on rejected requests; only the two estimate
     * update methods emit here.
     */
    private val _partError = MutableSharedFlow<Map<String, String>?>()
    val partError: SharedFlow<Map<String, String>?> = _partError

    private val _part = MutableSharedFlow<WorkOrderCostPart>()
    val part: SharedFlow<WorkOrderCostPart> = _part

    private val _workOrder = MutableSharedFlow<WorkOrderResponse>()
    val workOrder: SharedFlow<WorkOrderResponse> = _workOrder

    /**
     * Sends the estimate list to updateWorkOrderEstimates with the three middle arguments left
     * null; a successful call emits the returned work order on workOrder.
     */
    fun updateIncludeInWorkOrder(workOrderId: Int, estimates: List<WorkOrderEstimateRequest>) {
        updateLoading(true)

        apiClient.updateWorkOrderEstimates(
            workOrderId,
            estimates,
            null,
            null,
            null,
            object : Callback<BaseResponse<WorkOrderResponse>?> {
                override fun onResponse(
                    call: Call<BaseResponse<WorkOrderResponse>?>,
                    response: Response<BaseResponse<WorkOrderResponse>?>
                ) {
                    val body = response.body()
                    // All three checks must pass; for example, an HTTP 200 whose body has
                    // isSuccess false still takes the error branch.
                    if(response.isSuccessful && body!= null &&  body.isSuccess) {
                        viewModelScope.launch {
                            _workOrder.emit(body.data)
                        }
                    } else {
                        viewModelScope.launch {
                            // Falls back to the HTTP status message when there is no body or no
                            // errorMessage; for example, a 500 with an unparsed body reports only
                            // that status text.
                            _errorMessage.emit(body?.errorMessage ?: response.message())
                            if(body!=null && body.errorScope!=null) {
                                _partError.emit(body.errorScope)
                            }
                        }
                    }
                 // updateLoading launches its own coroutine, so clearing the flag does not wait
                 // for the emits above to finish.
                 updateLoading(false)
                }

                override fun onFailure(
                    call: Call<BaseResponse<WorkOrderResponse>?>,
                    t: Throwable
                ) {
                    viewModelScope.launch {
                        _errorMessage.emit(t.localizedMessage)
                    }
                    updateLoading(false)
                }

            }
        )
    }

    /**
     * Sends the estimates through editCompletedWorkOrder as its last data argument, with the id
     * converted to a string and every other field null.
     */
    fun updateCostsForCompletedWorkOrder(workOrderId: Int, estimates: List<WorkOrderEstimateRequest>) {
        updateLoading(true)


        apiClient.editCompletedWorkOrder(
            workOrderId.toString(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            estimates,
            object : Callback<BaseResponse<WorkOrderResponse>?> {
                override fun onResponse(
                    call: Call<BaseResponse<WorkOrderResponse>?>,
                    response: Response<BaseResponse<WorkOrderResponse>?>
                ) {
                    if (response.isSuccessful && response.body() != null && response.body()!!.isSuccess) {
                        // Unlike the other success paths, a null data field is skipped here:
                        // nothing is emitted, but loading is still cleared.
                        response.body()!!.data?.let { it ->
                            viewModelScope.launch {
                                _workOrder.emit(
                                    it
                                )
                            }
                        }
                    } else {
                        viewModelScope.launch {
                            _errorMessage.emit(
                                response.body()?.errorMessage ?: response.message()
                            )
                            if (response.body() != null && response.body()!!.errorScope != null) {
                                _partError.emit(
                                    response.body()!!.errorScope
                                )
                            }
                        }
                    }
                    updateLoading(false)
                }

                override fun onFailure(
                    call: Call<BaseResponse<WorkOrderResponse>?>,
                    t: Throwable
                ) {

                    // Here loading is cleared before the error coroutine is launched, the reverse
                    // of the order in the other failure handlers.
                    updateLoading(false)

                    viewModelScope.launch {
                        _errorMessage.emit(t.localizedMessage)
                    }
                }
            }
        )
    }

    /**
     * Each call launches a separate coroutine that sets the StateFlow. The returned Job lets a
     * caller wait for or cancel it, though this class never uses it.
     */
    fun updateLoading(isLoading: Boolean): Job {
        return viewModelScope.launch {
            _isLoading.emit(isLoading)
        }
    }

    /**
     * Fetches one part by id and emits it on part. Errors from this request only reach
     * errorMessage, never partError.
     */
    fun getPartByID(id: String){
        updateLoading(true)
        apiClient.getPartID(id, object : Callback<BaseResponse<WorkOrderCostPart>?> {
            override fun onResponse(
                call: Call<BaseResponse<WorkOrderCostPart>?>,
                response: Response<BaseResponse<WorkOrderCostPart>?>
            ) {
                val body = response.body()
                if(response.isSuccessful && body != null && body.isSuccess) {
                    viewModelScope.launch {
                        _part.emit(body.data)
                    }
                } else {
                    viewModelScope.launch {
                        _errorMessage.emit( body?.errorMessage ?: response.message())
                    }
                }
                updateLoading(false)
            }

            override fun onFailure(
                call: Call<BaseResponse<WorkOrderCostPart>?>,
                t: Throwable
            ) {
               viewModelScope.launch {
                   // Uses message rather than localizedMessage, and either can be null, so
                   // collectors may receive a null error.
                   _errorMessage.emit(t.message)
               }
               updateLoading(false)
            }

        })
    }

}
