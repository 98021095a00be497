/*
 * Clears the loading flag, then passes each new PagingData to the adapter; submitData suspends
 * until a newer generation replaces it.
 */
package com.evvitia.more_tab.issueManagement

import androidx.paging.PagingData
import com.evvitia.models.Issue
import kotlinx.coroutines.flow.FlowCollector

private class PagingDataCollector(private val fragment: IssueManagementListFragment) :
    FlowCollector<PagingData<Issue>> {
    override suspend fun emit(data: PagingData<Issue>) {
        fragment.viewModel.updateLoading(false)
        fragment.adapter.submitData(data)
    }
}
