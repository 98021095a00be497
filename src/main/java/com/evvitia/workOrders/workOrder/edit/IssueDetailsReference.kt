/*
 * Function object that passes each issue item it receives to the fragment's issueDetails.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.uiModels.WorkOrderIssueItem

internal class IssueDetailsReference(
    private val fragment: EditWorkOrderFragment,
) : (WorkOrderIssueItem) -> Unit {
    override fun invoke(item: WorkOrderIssueItem) {
        fragment.issueDetails(item)
    }
}
