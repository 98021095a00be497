/*
 * After an issue is removed, replaces the shown work order with the updated one from the response
 * body.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

internal suspend fun WorkOrderDetailsViewModel.emitRemoveIssueSuccess(body: BaseResponse<WorkOrderResponse>) {
    _workOrder.emit(body.data)
}
