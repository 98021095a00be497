/*
 * Publishes the data of a successful due-date reply on the model's work-order flow; run must be
 * called from a coroutine.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

private class AddDueDateToWorkOrderSuccess(
    private val model: EditWorkOrderViewModel,
    private val body: BaseResponse<WorkOrderResponse>,
) {
    suspend fun run() {
        model._workOrder.emit(
            body.data,
        )
    }
}
