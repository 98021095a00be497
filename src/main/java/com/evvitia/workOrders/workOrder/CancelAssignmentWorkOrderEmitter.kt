/*
 * Publishes the WorkOrderResponse given at construction to the view model's _workOrder stream;
 * emit must run inside a coroutine.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.api.models.WorkOrderResponse

class CancelAssignmentWorkOrderEmitter(
    private val viewModel: WorkOrderDetailsViewModel,
    private val data: WorkOrderResponse,
) {
    suspend fun emit() {
        viewModel._workOrder.emit(data)
    }
}
