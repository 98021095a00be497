/*
 * Maps each paged workflow to a workflow filter row and submits the rows to the fragment's
 * adapter.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingData
import androidx.paging.map
import com.evvitia.api.models.Workflow

internal class WorkflowCollector(
    private val fragment: FilterListFragment,
) {
    suspend fun collect(data: PagingData<Workflow>) {
        fragment.viewModel.updateLoading(false)

        fragment.filterModelAdapter?.submitData(
            data.map {
                // A row is checked when workflowList has an entry with the same id, and the name
                // is passed through unchanged.
                FilterModel(
                    id = it.id,
                    name = it.name,
                    type = FilterType.Workflow,
                    isChecked = fragment.workflowList.find { data -> data.id == it.id } != null,
                )
            }
        )
    }
}
