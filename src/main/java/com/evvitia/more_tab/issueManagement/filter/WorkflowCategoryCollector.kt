/*
 * Maps each paged car category to a workflow-category filter row and submits the rows to the
 * fragment's adapter.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingData
import androidx.paging.map
import com.evvitia.models.CarCategory

internal class WorkflowCategoryCollector(
    private val fragment: FilterListFragment,
) {
    suspend fun collect(data: PagingData<CarCategory>) {
        fragment.viewModel.updateLoading(false)

        fragment.filterModelAdapter?.submitData(
            data.map {
                // A row is checked when workflowCategoryList has an entry with the same id, and a
                // null name becomes "".
                FilterModel(
                    id = it.id,
                    name = it.name ?: "",
                    type = FilterType.WorkflowCategory,
                    isChecked = fragment.workflowCategoryList.find { data -> data.id == it.id } != null,
                )
            }
        )
    }
}
