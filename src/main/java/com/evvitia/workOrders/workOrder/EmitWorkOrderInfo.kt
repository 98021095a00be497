/*
 * Pushes freshly loaded work order details to the view model's work-order stream.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.WorkOrderResponse

internal suspend fun WorkOrderDetailsViewModel.emitWorkOrderInfo(data: WorkOrderResponse) {
    _workOrder.emit(data)
}
