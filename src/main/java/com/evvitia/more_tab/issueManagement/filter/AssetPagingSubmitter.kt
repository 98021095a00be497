/*
 * Maps a paged stream of cars into asset filter rows for the fragment's adapter, clearing the
 * loading flag before submitting.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingData
import androidx.paging.map

import com.evvitia.models.Car

class AssetPagingSubmitter(private val fragment: FilterListFragment)  {
    suspend fun submit(data: PagingData<Car>) {
        fragment.viewModel.updateLoading(false)
        // Nothing is submitted when the adapter is null, but loading has already been cleared.
        fragment.filterModelAdapter?.submitData(data.map { CarFilterMapper(fragment).toFilterModel(it) })
    }
}
