/*
 * Clears the loading flag, then appends an incoming attachment to the view model's current problem
 * and stores the updated copy; issues receive a new WorkOrderAttachment, work items the
 * WorkItemAttach itself.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.api.models.ObjectType
import com.evvitia.models.WorkItemAttach
import com.evvitia.models.WorkOrderAttachment
import com.evvitia.models.WorkOrderIssue
import com.evvitia.models.WorkOrderWorkItems

internal class WorkItemAttachHandler(private val fragment: ProblemDetailsFragment) : suspend (WorkItemAttach?) -> Unit {
    override suspend fun invoke(p1: WorkItemAttach?) {
        // Loading is cleared before the null checks, so it stops even when nothing is attached.
        fragment.viewModel.updateLoading(false)
        if (p1 != null) {
            val problem = fragment.viewModel.workOrderProblem
            if (problem != null) {
                val updated = when (problem.type) {
                    ObjectType.ISSUE -> (problem as WorkOrderIssue).let {
                        // A missing thumbnail falls back to the attachment url.
                        it.copy(objectData = it.objectData.copy(attachments = it.objectData.attachments +
                            WorkOrderAttachment(p1.url, p1.type, p1.thumb ?: p1.url, p1.date)))
                    }
                    ObjectType.WORK_ITEM -> (problem as WorkOrderWorkItems).let { it.copy(attachments = it.attachments + p1) }
                    else -> problem
                }
                fragment.viewModel.setWorkOrderProblem(updated)
            }
        }
    }
}
