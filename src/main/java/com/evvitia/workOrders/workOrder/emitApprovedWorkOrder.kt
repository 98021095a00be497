/*
 * Emits the approved work order to _workOrder as given, without unwrapping a BaseResponse.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.WorkOrderResponse

suspend fun WorkOrderDetailsViewModel.emitApprovedWorkOrder(body: WorkOrderResponse) = _workOrder.emit(body)
