/*
 * Publishes the work order data from a successful add-issues response to the view model's work
 * order flow; this must be called from a coroutine.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse

class AddIssuesToWorkOrderOnResponseSuccess constructor(
    private val viewModel: EditWorkOrderViewModel,
    private val body: BaseResponse<WorkOrderResponse>
) {
    suspend operator fun invoke() {
        viewModel._workOrder.emit(body.data)
    }
}
