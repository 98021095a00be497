/*
 * Collects paging load states and keeps the fragment's loading flag true only while the refresh
 * load is in progress.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import kotlinx.coroutines.flow.FlowCollector

class LoadStatesCollector<T : Any>(
    private val fragment: FilterListFragment
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // Append and prepend states are not read, so loading later pages never sets the flag.
        fragment.viewModel.updateLoading(value.refresh is LoadState.Loading)
    }
}
