/*
 * Hands each new paging stream to the adapter after clearing the view model's loading and
 * refreshing flags and making the list visible again.
 */
package com.evvitia.workOrders

import android.view.View
import androidx.paging.PagingData
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.databinding.FragmentWorkOrdersBinding

class PagingDataSubmitter(
    private val fragment: WorkOrdersFragment,
    private val binding: FragmentWorkOrdersBinding
) {
    suspend operator fun invoke(pagingData: PagingData<WorkOrderResponse>) {
        fragment.viewModel.updateLoading(false)
        fragment.viewModel.updateRefreshing(false)
        binding.swipeRefresh.visibility = View.VISIBLE
        // The flags are reset first because submitData can suspend for as long as this data is
        // collected.
        fragment.adapter.submitData(pagingData)
    }
}
