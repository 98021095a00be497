/*
 * Loads categorized workflow items into the adapter, refreshes the list and shows the empty
 * placeholder when there are none.
 */
package com.evvitia.workflows.workflowsList

import androidx.core.view.isVisible
import com.evvitia.databinding.FragmentWorkflowsListBinding
import com.evvitia.workflows.workflowsList.adapters.CategorizedWorkflowListItem

internal fun WorkflowsListFragment.applyWorkflows(
    binding: FragmentWorkflowsListBinding,
    list: List<CategorizedWorkflowListItem>
) {
    adapter.setData(list)
    with(binding) {
        // The refresh is posted to the RecyclerView's queue, so it runs after the current pass
        // instead of inside it.
        workflowsListRecyclerView.post { adapter.notifyDataSetChanged() }
        emptyServicesView.isVisible = list.isEmpty()
    }
}
