/*
 * Binds WorkOrderDetailsFragment.deleteLineItem to a given fragment as a one-argument callback
 * that takes a WorkOrderLineItem.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.uiModels.WorkOrderLineItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeleteLineItemReference(
    fragment: Any
) : FunctionReferenceImpl(
    1,
    fragment,
    WorkOrderDetailsFragment::class.java,
    "deleteLineItem",
    "deleteLineItem(Lcom/evvitia/uiModels/WorkOrderLineItem;)V",
    0
), Function1<WorkOrderLineItem, Unit> {
    /**
     * The receiver is cast only when invoked, so a receiver that is not a WorkOrderDetailsFragment
     * fails here rather than at construction.
     */
    override fun invoke(item: WorkOrderLineItem) {
        (this.receiver as WorkOrderDetailsFragment).deleteLineItem(item)
    }
}
