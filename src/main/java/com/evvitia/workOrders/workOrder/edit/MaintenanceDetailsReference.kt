/*
 * Wraps EditWorkOrderFragment.maintenanceDetails as a one-argument function bound to one fragment
 * instance, so it can be handed over as a WorkOrderMaintenanceItem callback.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.uiModels.WorkOrderMaintenanceItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MaintenanceDetailsReference(p0: Any?) :
    FunctionReferenceImpl(1, p0, EditWorkOrderFragment::class.java, "maintenanceDetails", "maintenanceDetails(Lcom/evvitia/uiModels/WorkOrderMaintenanceItem;)V", 0),
    Function1<WorkOrderMaintenanceItem, Unit> {
    /**
     * The bound receiver must be an EditWorkOrderFragment; any other object makes this cast throw
     * ClassCastException.
     */
    override fun invoke(p0: WorkOrderMaintenanceItem) {
        (this.receiver as EditWorkOrderFragment).maintenanceDetails(p0)
    }
}
