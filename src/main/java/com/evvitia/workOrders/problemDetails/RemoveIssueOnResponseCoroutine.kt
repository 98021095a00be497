/*
 * Publishes the work order data from a successful removal response to the model's work order flow.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

suspend fun removeIssueOnResponseCoroutine(
    model: ProblemDetailsViewModel,
    body: BaseResponse<WorkOrderResponse>,
) {
    model._workOrder.emit(body.data)
}
