/*
 * Publishes the work order from a response body to the view model's work order flow, with no
 * success check.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

class AddMaintenanceOnSuccess(
    private val model: EditWorkOrderViewModel,
    private val body: BaseResponse<WorkOrderResponse>,
) {

    suspend fun run(){

        model._workOrder.emit(body.data)

    }

}
