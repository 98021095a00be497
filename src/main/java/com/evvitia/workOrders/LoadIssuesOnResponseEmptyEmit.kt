/*
 * Emits an empty item list when an issue load returns nothing.
 */
package com.evvitia.workOrders

class LoadIssuesOnResponseEmptyEmit(
    private val viewModel: AddWorkOrderItemViewModel
) {
    suspend fun emit() {
        viewModel._workOrderItems.emit(emptyList())
    }
}
