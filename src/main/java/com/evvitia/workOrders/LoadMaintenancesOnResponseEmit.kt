/*
 * Emits the given maintenance records into the view model's item flow, which the selectable item
 * screen displays.
 */
package com.evvitia.workOrders

import com.evvitia.models.MaintenanceRecord

class LoadMaintenancesOnResponseEmit(
    private val viewModel: AddWorkOrderItemViewModel,
    private val records: List<MaintenanceRecord>
) {
    suspend fun emit() {
        viewModel._workOrderItems.emit(records)
    }
}
