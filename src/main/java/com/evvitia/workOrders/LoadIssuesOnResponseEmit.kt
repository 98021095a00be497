/*
 * Emits the view model's current issues as the work order item list.
 */
package com.evvitia.workOrders

class LoadIssuesOnResponseEmit(
    private val viewModel: AddWorkOrderItemViewModel
) {
    suspend fun emit() {
        viewModel._workOrderItems.emit(viewModel.issues)
    }
}
