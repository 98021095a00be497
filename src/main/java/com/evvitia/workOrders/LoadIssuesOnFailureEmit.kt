/*
 * Emits an empty item list when loading issues fails.
 */
package com.evvitia.workOrders

class LoadIssuesOnFailureEmit(private val viewModel: AddWorkOrderItemViewModel) {
    suspend fun emit() {
        viewModel._workOrderItems.emit(emptyList())
    }
}
