/*
 * Records fetched category names as initial entries, clears loading, and hands them to the
 * category adapter with categoryList.
 */
package com.evvitia.more_tab.issueManagement.filter

class CategoryListUpdater(private val fragment: FilterListFragment) {
    fun update(list: List<String>) {
        // addAll appends, so repeated calls accumulate entries.
        fragment.initCategoryList.addAll(list)
        fragment.viewModel.updateLoading(false)
        fragment.categoryAdapter.setData(list, fragment.categoryList)
    }
}
