/*
 * Publishes the data payload of a work-order response to the view model's work-order flow.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

suspend fun ProblemDetailsViewModel.emitRemoveWorkItemWorkOrder(body: BaseResponse<WorkOrderResponse>) {
    _workOrder.emit(body.data)
}
