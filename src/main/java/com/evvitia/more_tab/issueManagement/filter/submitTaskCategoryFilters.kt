/*
 * Clears the loading flag, then pages task category rows into the adapter through
 * toTaskCategoryFilter; a null adapter receives nothing.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingData
import androidx.paging.map

import com.evvitia.models.TaskCategory

internal suspend fun FilterListFragment.submitTaskCategoryFilters(data: PagingData<TaskCategory>) {
    viewModel.updateLoading(false)
    filterModelAdapter?.submitData(data.map { toTaskCategoryFilter(it) })
}
