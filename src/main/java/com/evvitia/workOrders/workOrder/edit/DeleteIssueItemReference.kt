/*
 * Function object that forwards each issue item passed to it to the fragment's deleteIssueItem.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.uiModels.WorkOrderIssueItem

internal class DeleteIssueItemReference(
    private val fragment: EditWorkOrderFragment,
) : (WorkOrderIssueItem) -> Unit {
    override fun invoke(item: WorkOrderIssueItem) {
        fragment.deleteIssueItem(item)
    }
}
