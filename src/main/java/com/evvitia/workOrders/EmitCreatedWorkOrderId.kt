/*
 * Emits the created work order's id on _createdWO; a null data payload emits nothing.
 */
package com.evvitia.workOrders

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

internal suspend fun WorkOrdersViewModel.emitCreatedWorkOrderId(body: BaseResponse<WorkOrderResponse>) {
    body.data?.let { _createdWO.emit(it.id) }
}
