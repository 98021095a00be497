/*
 * Forwards the data of a successful add-title response to _workOrder.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

suspend fun WorkOrderDetailsViewModel.emitAddTitleBody(body: BaseResponse<WorkOrderResponse>) = _workOrder.emit(body.data)
