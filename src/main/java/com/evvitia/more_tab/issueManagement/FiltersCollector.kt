/*
 * Applies each non-null filter set to the list fragment, then refreshes the adapter so paging
 * reloads with it; null emissions are ignored.
 */
package com.evvitia.more_tab.issueManagement

import kotlinx.coroutines.flow.FlowCollector

private class FiltersCollector(private val fragment: IssueManagementListFragment) :
    FlowCollector<FiltersData?> {
    override suspend fun emit(data: FiltersData?) {
        data?.let {
            fragment.updateFilters(it)
            fragment.adapter.refresh()
        }
    }
}
