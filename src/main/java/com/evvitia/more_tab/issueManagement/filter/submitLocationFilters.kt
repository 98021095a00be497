/*
 * Clears the loading flag, then pages location rows into the adapter, each converted by
 * toLocationFilter; a null adapter receives nothing.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingData
import androidx.paging.map

import com.evvitia.models.WorkOrderLocation

internal suspend fun FilterListFragment.submitLocationFilters(data: PagingData<WorkOrderLocation>) {
    viewModel.updateLoading(false)
    filterModelAdapter?.submitData(data.map {
        toLocationFilter(it)
    })
}
