/*
 * Orders category items by name; compareValues sorts a null item or null name before any other
 * name.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.workflows.workflowsList.adapters.WorkflowCategoryItem

class WorkflowCategoryNameComparator : Comparator<WorkflowCategoryItem> {
    override fun compare(o1: WorkflowCategoryItem?, o2: WorkflowCategoryItem?): Int {
        return compareValues(o1?.name, o2?.name)
    }

}
