/*
 * Keeps the issue list toolbar in step with the search view: opening hides the filter action and
 * back arrow, and closing restores both and clears the ViewModel's search text.
 */
package com.evvitia.more_tab.issueManagement

import com.evvitia.R
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchCallback
import com.evvitia.databinding.FragmentIssueManagementListBinding

class IssueSearchCallback(
    private val binding: FragmentIssueManagementListBinding,
    private val fragment: IssueManagementListFragment
) : VehicleSearchCallback {
    override fun openView() {
        binding.toolbar.menu.findItem(R.id.filter).isVisible = false
        binding.toolbar.navigationIcon = null
    }

    override fun closeView() {
        binding.toolbar.menu.findItem(R.id.filter).isVisible = true
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        fragment.viewModel.setSearchText(null)
    }

    /**
     * Every text change clears any stored issue id before storing the new search text, so the two
     * are never left set together by this path.
     */
    override fun changeText(text: String) {
        fragment.viewModel.clearIssueId()
        fragment.viewModel.setSearchText(text)
    }
}
