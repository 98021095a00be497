/*
 * Emits an empty item list when loading maintenance records fails.
 */
package com.evvitia.workOrders

class LoadMaintenancesOnFailureEmit(private val viewModel: AddWorkOrderItemViewModel) {
    suspend fun emit() {
        viewModel._workOrderItems.emit(emptyList())
    }
}
