/*
 * Publishes the work order data returned after an issue is successfully removed.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

suspend fun EditWorkOrderViewModel.removeIssueOnResponseSuccess(body: BaseResponse<WorkOrderResponse>) {
    _workOrder.emit(body.data)
}
