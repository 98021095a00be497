/*
 * Finds the fragment's initial problem again in a fresh work order response, then either publishes
 * the match to the view model or closes the fragment when none is found.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.models.WorkOrderIssue
import com.evvitia.models.WorkOrderMaintenance
import com.evvitia.models.WorkOrderWorkItems

/**
 * Handler class responsible for checking the work order response for specified problem.
 *
 */
class ProblemResponseHandler(
    private val fragment: ProblemDetailsFragment
) {
    suspend operator fun invoke(response: WorkOrderResponse) {
        fragment.viewModel.updateLoading(false)

        // Each kind is matched on its own id: issues by issueId, maintenances and work items by
        // id. A missing list or any other kind yields null.
        val problem = when (fragment.problemInit) {
            is WorkOrderIssue -> {
                response.issues?.find {
                    it.objectData.issueId == (fragment.problemInit as WorkOrderIssue).objectData.issueId
                }
            }
            is WorkOrderMaintenance -> {
                response.maintenances?.find {
                    it.objectData.id == (fragment.problemInit as WorkOrderMaintenance).objectData.id
                }
            }
            is WorkOrderWorkItems -> {
                response.workItems?.find {
                    it.id == (fragment.problemInit as WorkOrderWorkItems).id
                }
            }
            else -> null
        }

        if (problem != null) {
            if (problem is WorkOrderWorkItems) {
                // Clear then putAll replaces the initial item's includes in place rather than
                // merging, so it carries the fresh includes and cost.
                fragment.problemInit?.includes?.clear()
                fragment.problemInit?.includes?.putAll(problem.includes)

                (fragment.problemInit as WorkOrderWorkItems).cost = problem.cost
            }
            fragment.viewModel.setWorkOrderProblem(problem)
        } else {
            fragment.closeFragment()
        }
    }
}
