/*
 * Turns a response body into a Resolve navigation event on _navigation, carrying the body's work
 * order data to navigation collectors.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.workOrders.workOrder.WorkOrderNavigation

internal suspend fun EditWorkOrderViewModel.publishResolvedWorkOrder(
    body: BaseResponse<WorkOrderResponse>,
) {
    _navigation.emit(WorkOrderNavigation.Resolve(body.data))
}
