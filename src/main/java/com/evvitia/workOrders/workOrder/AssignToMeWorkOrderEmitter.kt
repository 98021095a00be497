/*
 * Publishes the received WorkOrderResponse to the view model's _workOrder stream so observers see
 * the updated order.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.WorkOrderResponse

class AssignToMeWorkOrderEmitter(
    private val viewModel: WorkOrderDetailsViewModel,
    private val body: WorkOrderResponse,
) {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun emit() {
        viewModel._workOrder.emit(body)
    }
}
