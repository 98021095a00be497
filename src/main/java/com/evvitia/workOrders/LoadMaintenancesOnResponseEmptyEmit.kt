/*
 * Emits an empty item list when a maintenance load returns no records.
 */
package com.evvitia.workOrders

class LoadMaintenancesOnResponseEmptyEmit(
    private val viewModel: AddWorkOrderItemViewModel
) {
    suspend fun emit() {
        viewModel._workOrderItems.emit(emptyList())
    }
}
