/*
 * Clears the loading flag, then pages vendor rows into the adapter through toVendorFilter; a null
 * adapter receives nothing.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingData
import androidx.paging.map

import com.evvitia.workOrders.assignToView.Vendor

internal suspend fun FilterListFragment.submitVendorFilters(data: PagingData<Vendor>) {
    viewModel.updateLoading(false)
    filterModelAdapter?.submitData(data.map {
        toVendorFilter(it)
    })
}
