/*
 * A view model that sends resolve, edit and cancel requests for a work order through asynchronous
 * Retrofit callbacks and reports each outcome to the screen through flows. Every request first
 * turns the loading state on, then its callback checks the HTTP status, the body, the body's own
 * success flag and its data before emitting a one-shot event on isResolved or isCanceled, or an
 * error message otherwise. Callbacks launch coroutines in viewModelScope because emitting to a
 * flow suspends. The current work order starts from the saved-state key "work_order", which
 * saveData writes and restoreWOState pushes into the observable state.
 */
package com.evvitia.workOrders.resolve

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderEstimateRequest
import com.evvitia.api.models.WorkOrderResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResolveWorkOrderViewModel @Inject constructor(val savedStateHandle: SavedStateHandle) :
    ViewModel() {

    /**
     * Read once at construction from the same key saveData writes; it is null when nothing was
     * stored.
     */
    private val _workOrder = MutableStateFlow(savedStateHandle.get<WorkOrderResponse>("work_order"))
    val workOrder: StateFlow<WorkOrderResponse?> = _workOrder

    /**
     * Shared flows created without replay deliver an emission only to collectors active at that
     * moment, so a screen that starts collecting later misses an earlier success or error.
     */
    private val _isCanceled = MutableSharedFlow<Boolean>()
    val isCanceled: SharedFlow<Boolean> = _isCanceled

    private val _isResolved = MutableSharedFlow<Boolean>()
    val isResolved: SharedFlow<Boolean> = _isResolved

    /**
     * A StateFlow keeps its latest value, so a new collector at once receives the current loading
     * state.
     */
    private val _isLoading = MutableStateFlow<Boolean>(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _errorMessage = MutableSharedFlow<String?>()
    val errorMessage: SharedFlow<String?> = _errorMessage

    /**
     * Launched so that non-suspending code can call it; emitting a value equal to the current one
     * does not notify collectors again.
     */
    fun updateLoading(isLoading:Boolean) = viewModelScope.launch {
        _isLoading.emit(isLoading)
    }

    fun resolveWO(uuid: String,
                  attachment: String?,
                  attachmentMimeType: String,
                  mileage: HashMap<Long, String>?,
                  resolverName: String,
                  trackingNo: String?,
                  notes: String?,
                  costInfo: String?,
                  amount: Float,
                  resolveDate: String,
                  estimates: List<WorkOrderEstimateRequest>){
        // Loading is switched on before the call is enqueued, so the screen can react before any
        // callback runs.
        updateLoading(true)
        ApiClient.build().resolveWorkOrder(uuid,
            attachment,
            attachmentMimeType,
            mileage,
            resolverName,
            trackingNo,
            notes,
            costInfo,
            amount,
            resolveDate,
            estimates,
            object: Callback<BaseResponse<WorkOrderResponse>>{
            override fun onResponse(
                call: Call<BaseResponse<WorkOrderResponse>>,
                response: Response<BaseResponse<WorkOrderResponse>>
            ) {
                val bodyResponse = response.body()
                val workOrder    = bodyResponse?.data
                // Any one failed check counts as an error; for example, HTTP 200 with a body whose
                // isSuccess() is false or whose data is null still emits a message, taken from the
                // body's errorMessage or else the HTTP status message.
                if(bodyResponse == null || !response.isSuccessful || !bodyResponse.isSuccess() || workOrder == null){
                    viewModelScope.launch {
                        _errorMessage.emit(response.body()?.errorMessage ?: response.message())
                    }
                    return
                }
                // The returned work order is not put into _workOrder; only the success event goes
                // out.
                viewModelScope.launch {
                    _isResolved.emit(true)
                }
            }

            // Retrofit calls onFailure for network or conversion errors, while HTTP error codes
            // arrive in onResponse above.
            override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                // A "closed" failure is not reported to the user
                if(t.message != "closed" ) {
                    viewModelScope.launch {
                        _errorMessage.emit(t.message)
                    }
                }
            }

        })
    }

    /**
     * Follows the same steps as resolveWO but calls editCompletedWorkOrder without a resolver
     * name, and its success is also reported on isResolved.
     */
    fun editWO(uuid: String,
                  attachment: String?,
                  attachmentMimeType: String,
                  mileage: HashMap<Long, String>?,
                  trackingNo: String?,
                  notes: String?,
                  costInfo: String?,
                  amount: Float,
                  resolveDate: String,
                  estimates: List<WorkOrderEstimateRequest>){
        updateLoading(true)
        ApiClient.build().editCompletedWorkOrder(uuid,
            attachment,
            attachmentMimeType,
            mileage,
            trackingNo,
            notes,
            costInfo,
            amount,
            resolveDate,
            estimates,
            object: Callback<BaseResponse<WorkOrderResponse>>{
            override fun onResponse(
                call: Call<BaseResponse<WorkOrderResponse>>,
                response: Response<BaseResponse<WorkOrderResponse>>
            ) {
                val bodyResponse = response.body()
                val workOrder    = bodyResponse?.data
                if(bodyResponse == null || !response.isSuccessful || !bodyResponse.isSuccess() || workOrder == null){
                    viewModelScope.launch {
                        _errorMessage.emit(response.body()?.errorMessage ?: response.message())
                    }
                    return
                }
                viewModelScope.launch {
                    _isResolved.emit(true)
                }
            }

            override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                // A null message differs from "closed", so it is emitted as a null error.
                if(t.message != "closed" ) {
                    viewModelScope.launch {
                        _errorMessage.emit(t.message)
                    }
                }
            }

        })
    }

    /**
     * Uses the same response checks as the other requests, but success goes to isCanceled instead
     * of isResolved.
     */
    fun cancelWO(uuid:String){
        updateLoading(true)
        ApiClient.build().cancelWorkOrderByAssignee(uuid, object : Callback<BaseResponse<WorkOrderResponse>>{
            override fun onResponse(
                call: Call<BaseResponse<WorkOrderResponse>>,
                response: Response<BaseResponse<WorkOrderResponse>>
            ) {
                val bodyResponse = response.body()
                val workOrder    = bodyResponse?.data
                if(bodyResponse == null || !response.isSuccessful || !bodyResponse.isSuccess() || workOrder == null){
                    viewModelScope.launch {
                        _errorMessage.emit(response.body()?.errorMessage ?: response.message())
                    }
                    return
                }
                viewModelScope.launch {
                    _isCanceled.emit(true)
                }
            }

            override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                if(t.message != "closed" ) {
                    viewModelScope.launch {
                        _errorMessage.emit(t.message)
                    }
                }
            }

        })
    }

    fun saveData(workOrderResponse: WorkOrderResponse?){
        // Stored in the SavedStateHandle so it survives process recreation; the value must be a
        // type the handle accepts, such as Parcelable or Serializable.
        savedStateHandle["work_order"] = workOrderResponse
    }

    /**
     * Updates only the observable flow, not the saved state, so saveData is also needed for the
     * value to outlive recreation.
     */
    fun restoreWOState( workOrderResponse: WorkOrderResponse?) = viewModelScope.launch {
        _workOrder.emit(workOrderResponse)
    }
}
