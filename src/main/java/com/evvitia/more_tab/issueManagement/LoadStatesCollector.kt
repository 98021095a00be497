/*
 * Maps paging load states onto the list screen, so the loading flag stays true while a refresh is
 * in progress.
 */
package com.evvitia.more_tab.issueManagement

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.evvitia.databinding.FragmentIssueManagementListBinding
import kotlinx.coroutines.flow.FlowCollector

private class LoadStatesCollector(
    private val fragment: IssueManagementListFragment,
    private val binding: FragmentIssueManagementListBinding
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(states: CombinedLoadStates) {
        fragment.viewModel.updateLoading(states.refresh is LoadState.Loading)
        // The empty message shows only once a refresh finishes without error and the adapter holds
        // zero items; a refresh in the Error state hides it.
        binding.emptySearchTextView.visibility =
            if (states.refresh is LoadState.NotLoading && fragment.adapter.itemCount == 0) View.VISIBLE else View.GONE
    }
}
