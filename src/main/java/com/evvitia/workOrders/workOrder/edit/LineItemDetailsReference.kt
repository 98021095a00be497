/*
 * Wraps EditWorkOrderFragment.lineItemDetails as a one-argument function bound to one fragment
 * instance, so it can be passed wherever a WorkOrderLineItem callback is expected.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.uiModels.WorkOrderLineItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LineItemDetailsReference(p0: Any?) :
    FunctionReferenceImpl(1, p0, EditWorkOrderFragment::class.java, "lineItemDetails", "lineItemDetails(Lcom/evvitia/uiModels/WorkOrderLineItem;)V", 0),
    Function1<WorkOrderLineItem, Unit> {
    /**
     * The bound receiver must be an EditWorkOrderFragment; any other object makes this cast throw
     * ClassCastException.
     */
    override fun invoke(p0: WorkOrderLineItem) {
        (this.receiver as EditWorkOrderFragment).lineItemDetails(p0)
    }
}
