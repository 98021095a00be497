/*
 * Emits the response body's data to the work order stream for its collectors.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

suspend fun WorkOrderDetailsViewModel.removeMaintenanceFromWorkOrderOnResponse1(body: BaseResponse<WorkOrderResponse>) {
    _workOrder.emit(body.data)
}
