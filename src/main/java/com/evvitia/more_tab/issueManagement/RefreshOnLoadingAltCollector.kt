/*
 * On a true emission, sets the loading flag and refreshes the adapter so paging reloads from
 * scratch; false emissions do nothing.
 */
package com.evvitia.more_tab.issueManagement

import kotlinx.coroutines.flow.FlowCollector

private class RefreshOnLoadingAltCollector(private val fragment: IssueManagementListFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.viewModel.updateLoading(true)
            fragment.adapter.refresh()
        }
    }
}
