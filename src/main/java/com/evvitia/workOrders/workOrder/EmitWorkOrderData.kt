/*
 * Publishes a work-order response's data to the view model's work-order flow.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

suspend fun WorkOrderDetailsViewModel.emitWorkOrderData(body: BaseResponse<WorkOrderResponse>) {
    _workOrder.emit(body.data)
}
