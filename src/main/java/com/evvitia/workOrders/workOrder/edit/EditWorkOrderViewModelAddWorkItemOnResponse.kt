/*
 * Publishes an add-work-item response's work order to _workOrder, even when data is null.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

internal suspend fun EditWorkOrderViewModel.emitAddWorkItemData(body: BaseResponse<WorkOrderResponse>) {
    _workOrder.emit(body.data)
}
