package com.evvitia.more_tab.issueManagement.filter

import kotlinx.coroutines.delay

internal class SearchQueryUpdate(
    private val newText: String?,
    private val fragment: FilterListFragment,
) {
    suspend fun update() {
        // A null query returns before the delay, so neither the search nor the list changes.
        if (newText == null) return
        // Debounce typing before applying the search
        delay(500)
        // Queries shorter than three characters clear the search
        if (newText.isEmpty() || newText.length < FilterListFragment.MIN_SEARCH_LENGTH) {
            fragment.viewModel.updateSearch(null)
        } else {
            fragment.viewModel.updateSearch(newText)
        }
        // Refreshes after both branches, so clearing the search also reloads the list.
        fragment.filterModelAdapter?.refresh()
    }
}
