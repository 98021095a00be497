/*
 * Emits true into the selected-items flag when any maintenance records are selected, otherwise
 * false.
 */
package com.evvitia.workOrders

class GetMaintenanceScheduleOnResponseSelectedFlag(
    private val viewModel: AddWorkOrderItemViewModel
) {
    suspend fun emit() {
        viewModel._hasSelectedItems.emit(viewModel.selectedRecords.isNotEmpty())
    }
}
