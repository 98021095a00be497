/*
 * Binds WorkOrderDetailsFragment.lineItemDetails to a given fragment as a one-argument callback
 * that takes a WorkOrderLineItem.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.uiModels.WorkOrderLineItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LineItemDetailsReference(
    fragment: Any
) : FunctionReferenceImpl(
    1,
    fragment,
    WorkOrderDetailsFragment::class.java,
    "lineItemDetails",
    "lineItemDetails(Lcom/evvitia/uiModels/WorkOrderLineItem;)V",
    0
), Function1<WorkOrderLineItem, Unit> {
    /**
     * Each call passes the line item straight through to the fragment and returns nothing.
     */
    override fun invoke(lineItem: WorkOrderLineItem) {
        (this.receiver as WorkOrderDetailsFragment).lineItemDetails(lineItem)
    }
}
