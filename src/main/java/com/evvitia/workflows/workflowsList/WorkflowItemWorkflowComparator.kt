/*
 * Orders items by the natural order of their workflow value; a null item or workflow sorts first.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.workflows.workflowsList.adapters.WorkflowItem

class WorkflowItemWorkflowComparator : Comparator<WorkflowItem> {
    override fun compare(o1: WorkflowItem?, o2: WorkflowItem?): Int {
        return compareValues(o1?.workflow, o2?.workflow)
    }
}
