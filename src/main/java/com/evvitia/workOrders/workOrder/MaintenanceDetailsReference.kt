/*
 * Binds WorkOrderDetailsFragment.maintenanceDetails to a given fragment as a one-argument callback
 * that takes a WorkOrderMaintenanceItem.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.uiModels.WorkOrderMaintenanceItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MaintenanceDetailsReference(
    fragment: Any
) : FunctionReferenceImpl(
    1,
    fragment,
    WorkOrderDetailsFragment::class.java,
    "maintenanceDetails",
    "maintenanceDetails(Lcom/evvitia/uiModels/WorkOrderMaintenanceItem;)V",
    0
), Function1<WorkOrderMaintenanceItem, Unit> {
    /**
     * The receiver is cast at call time, so it must be a WorkOrderDetailsFragment when the
     * callback fires.
     */
    override fun invoke(maintenanceItem: WorkOrderMaintenanceItem) {
        (this.receiver as WorkOrderDetailsFragment).maintenanceDetails(maintenanceItem)
    }
}
