/*
 * Hands filter data to the fragment's setFilters unchanged.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.workflows.workflowsList.filter.FilterData

internal fun WorkflowsListFragment.applyFilters(data: FilterData) {
    setFilters(data)
}
