/*
 * Maps a paged stream of work order users into assignee filter rows of the given type and submits
 * them to the fragment's adapter after clearing the loading flag.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingData
import androidx.paging.map

import com.evvitia.models.WorkOrderUser

class AssigneePagingSubmitter(
    private val fragment: FilterListFragment,
    private val filterType: FilterType
) {
    suspend fun submit(data: PagingData<WorkOrderUser>) {
        fragment.viewModel.updateLoading(false)
        // Submission is skipped when the adapter is null.
        fragment.filterModelAdapter?.submitData(
            data.map { user ->
                AssigneeFilterMapper(filterType, fragment).toFilterModel(user)
            }
        )
    }
}
