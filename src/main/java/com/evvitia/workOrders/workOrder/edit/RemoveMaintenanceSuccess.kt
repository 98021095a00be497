/*
 * Publishes the work order data from a successful remove-maintenance response to _workOrder for
 * its observers.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

internal  suspend fun EditWorkOrderViewModel.removeMaintenanceSuccess(body: BaseResponse<WorkOrderResponse>) {
    _workOrder.emit(body.data)
}
