/*
 * Mirrors the paging refresh state onto the screen. The view model's loading flag and the list's
 * visibility both follow whether a refresh is running.
 */
package com.evvitia.workOrders

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.evvitia.databinding.FragmentWorkOrdersBinding
import kotlinx.coroutines.flow.FlowCollector

class LoadStateCollector(
    private val fragment: WorkOrdersFragment,
    private val binding: FragmentWorkOrdersBinding
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        fragment.viewModel.updateLoading(value.refresh is LoadState.Loading)

        binding.swipeRefresh.visibility =
            if (value.refresh is LoadState.Loading) View.GONE else View.VISIBLE

        // The empty text shows only after a refresh has finished with zero items; a running or
        // failed refresh hides it.
        binding.emptyTextView.visibility = if (
            value.refresh !is LoadState.NotLoading || fragment.adapter.itemCount != 0
        ) View.GONE else View.VISIBLE
    }
}
