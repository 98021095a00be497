/*
 * Function object that forwards each maintenance item passed to it to the fragment's
 * deleteMaintenanceItem, for use as a callback.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.uiModels.WorkOrderMaintenanceItem

internal class DeleteMaintenanceItemReference(
    private val fragment: EditWorkOrderFragment,
) : (WorkOrderMaintenanceItem) -> Unit {
    override fun invoke(item: WorkOrderMaintenanceItem) {
        fragment.deleteMaintenanceItem(item)
    }
}
