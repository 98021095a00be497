/*
 * Wraps the fragment's deleteIssueItem as a plain function value, so it can be passed wherever a
 * (WorkOrderIssueItem) -> Unit callback is expected.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.uiModels.WorkOrderIssueItem

internal class WorkOrderIssueItemDeleter(private val fragment: WorkOrderDetailsFragment) :
    (WorkOrderIssueItem) -> Unit {

    override fun invoke(workOrderIssueItem: WorkOrderIssueItem) {
        fragment.deleteIssueItem(workOrderIssueItem)
    }
}
