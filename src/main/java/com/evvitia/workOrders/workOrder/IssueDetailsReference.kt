/*
 * Binds WorkOrderDetailsFragment.issueDetails to a given fragment as a one-argument callback that
 * takes a WorkOrderIssueItem.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.uiModels.WorkOrderIssueItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class IssueDetailsReference(
    fragment: Any
) : FunctionReferenceImpl(
    1,
    fragment,
    WorkOrderDetailsFragment::class.java,
    "issueDetails",
    "issueDetails(Lcom/evvitia/uiModels/WorkOrderIssueItem;)V",
    0
), Function1<WorkOrderIssueItem, Unit> {
    /**
     * Forwards the item to the stored receiver, which is cast to WorkOrderDetailsFragment on every
     * call.
     */
    override fun invoke(issueItem: WorkOrderIssueItem) {
        (this.receiver as WorkOrderDetailsFragment).issueDetails(issueItem)
    }
}
