/*
 * A true value turns the loading flag on and forces an adapter refresh; false values are ignored,
 * so this collector never clears loading.
 */
package com.evvitia.more_tab.issueManagement

import kotlinx.coroutines.flow.FlowCollector

private class RefreshOnLoadingCollector(private val fragment: IssueManagementListFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.viewModel.updateLoading(true)
            fragment.adapter.refresh()
        }
    }
}
