/*
 * Publishes the data of an include-update response as the current work order.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

private suspend fun EditWorkOrderViewModel.emitUpdateIncludeWorkOrder(
    body: BaseResponse<WorkOrderResponse>,
) {
    _workOrder.emit(body.data)
}
