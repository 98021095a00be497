package com.evvitia.workOrders.workOrder.edit

import androidx.lifecycle.viewModelScope

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.workOrders.workOrder.WorkOrderNavigation

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssignWorkOrderCallback(private val viewModel: EditWorkOrderViewModel) :
    Callback<BaseResponse<WorkOrderResponse>> {
        
    /**
     * Loading ends before either outcome is reported.
     */
    override fun onResponse(
        call: Call<BaseResponse<WorkOrderResponse>>,
        response: Response<BaseResponse<WorkOrderResponse>>
    ) {
        viewModel.updateLoading(false)
        // A successful status with null data is treated as an error, not a save.
        if (response.isSuccessful && response.body()?.data != null) {
            // emit suspends, so results are sent from viewModelScope.
            viewModel.viewModelScope.launch {
                viewModel._navigation.emit(WorkOrderNavigation.Save)
            }
        } else {
            viewModel.viewModelScope.launch {
                // Emits null when the body or its errorMessage is absent.
                viewModel._error.emit(
                    response.body()?.errorMessage
                )
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
        viewModel.updateLoading(false)
        viewModel.viewModelScope.launch {
            viewModel._error.emit(t.message.orEmpty())
        }
    }
}
