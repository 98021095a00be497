/*
 * Turns a failed add-maintenance response into an error message on the view model's error flow.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

import retrofit2.Response

class AddMaintenanceOnErrorResponse(val model: EditWorkOrderViewModel,val response: Response<BaseResponse<WorkOrderResponse>>) {

    suspend fun run(){

        // The body's error text wins; otherwise the HTTP status message is used.
        val errorMessage = response.body()?.errorMessage ?: response.message()
        model._error.emit(errorMessage)

    }

}
