/*
 * Emits the work order data from a response body into the view model's _workOrder stream.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

internal suspend fun EditWorkOrderViewModel.publishRemovedWorkOrder(
    body: BaseResponse<WorkOrderResponse>,
) {
    _workOrder.emit(body.data)
}
