/*
 * Pages workflow categories for a filter list from one of two sources, chosen by isOnline at
 * construction. Online, each page is fetched from the API with the search text on the IO
 * dispatcher. A successful online response also stores the server's total count in
 * MainActivity.workflowCategoriesCount. Offline, the list saved by OfflineModeManager is sorted by
 * name and sliced into pages locally, and the search text is not applied. Failures in either path
 * call onError and return an error result.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evvitia.activities.MainActivity
import com.evvitia.api.ApiClient
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.models.CarCategory
import com.evvitia.offline_mode.OfflineModeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterPagingSourceWorkflowCategory(
    private val apiClient: ApiClient,
    private val isOnline: Boolean,
    private val searchText: String,
    private val onError: (String?) -> Unit
) : PagingSource<Int, CarCategory>() {

    override fun getRefreshKey(state: PagingState<Int, CarCategory>): Int? = state.getRefreshKey()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CarCategory> {
        val page = params.key ?: 1

        return withContext(Dispatchers.IO) {
            try {
                if (isOnline) {
                    val response = apiClient.getWorkflowCategories(page, searchText).execute()
                    // As with workflows, the last page is one with empty data or whose number
                    // equals totalPages.
                    val isLastPage = response.body()?.data?.isEmpty() == true || response.body()?.meta?.pagination?.totalPages == page

                    // An HTTP failure, or a body whose isSuccess() is false, ends this load with
                    // the body's errorMessage or else the HTTP status message.
                    if (!response.isSuccessful || (response.body() != null && !response.body()!!.isSuccess())) {
                        val errorMessage = response.body()?.errorMessage ?: response.message()
                        onError(errorMessage)
                        LoadResult.Error(Throwable(errorMessage))
                    } else {
                        // Written only on success; a missing pagination total stores 0.
                        MainActivity.workflowCategoriesCount= (response.body()?.meta?.pagination?.total ?: 0)
                        val dataList = response.body()?.data ?: emptyList()
                        LoadResult.Page(
                            data = dataList,
                            prevKey = if (page == 1) null else page - 1,
                            nextKey = if (isLastPage) null else page + 1
                        )
                    }
                } else {
                    val categories = OfflineModeManager.getInstance().savedServiceCategories
                    // A null saved list is an error, while an empty one yields an empty last page
                    // (start and end index both 0).
                    if (categories == null) {
                        onError("There is no saved workflow categories")
                        LoadResult.Error(Throwable("There is no saved workflow categories"))
                    } else {
                        // sortBy sorts in place, so this reorders the list held by
                        // OfflineModeManager itself.
                        if (categories.size > 1) categories.sortBy { it.name }
                        // Offline categories are served in pages of 10
                        val startIndex = (page - 1) * 10
                        // With 25 categories, page 2 covers indices 10 to 20 with nextKey 3, and
                        // page 3 covers 20 to 25 with nextKey null.
                        val endIndex = minOf(categories.size, startIndex + 10)
                        // Paging stops once the slice reaches the end of the saved list.
                        val isLastPage = endIndex >= categories.size

                        // Fewer than 10 categories are returned whole; otherwise the page is
                        // copied out of the saved list.
                        val dataList = if (categories.size < 10) categories else categories.subList(startIndex, endIndex).toList()

                        LoadResult.Page(
                            data = dataList,
                            prevKey = if (page == 1) null else page - 1,
                            nextKey = if (isLastPage) null else page + 1
                        )
                    }
                }
            } catch (e: Throwable) {
                // Any thrown error, including one from the offline list, is reported through
                // onError and returned as the error.
                onError(e.message)
                LoadResult.Error(e)
            }
        }
    }
}
