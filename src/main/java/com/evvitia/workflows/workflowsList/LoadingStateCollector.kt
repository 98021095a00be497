/*
 * Switches the workflow list screen between a progress bar and its content as a loading flag
 * arrives. When loading ends, connectivity decides whether the filter chips and filtered label
 * show. The empty view shows when the fragment's adapter has no items.
 */
package com.evvitia.workflows.workflowsList

import android.view.View
import androidx.core.view.isVisible
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentWorkflowsListBinding

class LoadingStateCollector(
    private val binding: FragmentWorkflowsListBinding,
    private val fragment: WorkflowsListFragment
) {
    suspend fun emit(isLoading: Boolean) {
        if (isLoading) {
            binding.workflowsListProgressBar.visibility = View.VISIBLE
            binding.workflowsGroup.visibility = View.GONE
        } else {
            binding.workflowsListProgressBar.visibility = View.GONE
            binding.workflowsGroup.visibility = View.VISIBLE
            // Online, any active filter shows the chips. Offline, only a non-empty category does.
            // The label below follows the same rule.
            binding.filtersChipGroup.isVisible =
                if (Utils.checkInternetConnection(fragment.requireContext())) {
                    fragment.viewModel.filters.hasFilters()
                } else {
                    fragment.viewModel.filters.category.isNotEmpty()
                }
            binding.filteredLabelTextView.isVisible =
                if (Utils.checkInternetConnection(fragment.requireContext())) {
                    fragment.viewModel.filters.hasFilters()
                } else {
                    fragment.viewModel.filters.category.isNotEmpty()
                }

            // This uses the adapter's current count, so the result depends on what the adapter
            // holds when emit runs.
            binding.emptyServicesView.isVisible = fragment.adapter.itemCount == 0
        }
    }
}
