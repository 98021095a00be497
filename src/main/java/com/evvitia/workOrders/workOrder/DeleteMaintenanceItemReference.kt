/*
 * Binds WorkOrderDetailsFragment.deleteMaintenanceItem to a given fragment as a one-argument
 * callback that takes a WorkOrderMaintenanceItem.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.uiModels.WorkOrderMaintenanceItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeleteMaintenanceItemReference(
    fragment: Any
) : FunctionReferenceImpl(
    1,
    fragment,
    WorkOrderDetailsFragment::class.java,
    "deleteMaintenanceItem",
    "deleteMaintenanceItem(Lcom/evvitia/uiModels/WorkOrderMaintenanceItem;)V",
    0
), Function1<WorkOrderMaintenanceItem, Unit> {
    /**
     * The arity 1 and the signature string passed to the base class describe this same method, and
     * invoke forwards the item unchanged.
     */
    override fun invoke(item: WorkOrderMaintenanceItem) {
        (this.receiver as WorkOrderDetailsFragment).deleteMaintenanceItem(item)
    }
}
