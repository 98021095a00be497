/*
 * Loads task categories page by page, matched by name and sorted by name in ascending order, on
 * the IO dispatcher. Unlike the assignee and location sources, only a body with isSuccess set to
 * false counts as an error. The next key also comes from totalPages alone, not from an empty list.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evvitia.api.ApiClient
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.models.TaskCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterPagingSourceTaskCategory(
    private val apiClient: ApiClient,
    private val searchText: String,
    private val onError: (String?) -> Unit
) : PagingSource<Int, TaskCategory>() {

    override fun getRefreshKey(state: PagingState<Int, TaskCategory>): Int? =
        state.getRefreshKey()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TaskCategory> {
        // A null key means the first load, so paging starts at page 1.
        val page = params.key ?: 1
        return withContext(Dispatchers.IO) {
            try {
                val response = apiClient.getTaskCategories(
                    mapOf(
                        "page" to page.toString(),
                        "name" to searchText,
                        "sort" to "name",
                        "order" to "asc"
                    )
                ).execute()

                // Only an explicit false flag is an error. A null body or null flag falls through
                // to the page branch, which then yields an empty list.
                if (response.body()?.isSuccess == false) {
                    val error = response.body()?.errorMessage ?: response.message()
                    onError(error)
                    LoadResult.Error(Throwable(response.body()?.errorMessage ?: response.message()))
                } else {
                    // For example, with totalPages 5, page 2 gets nextKey 3 and page 5 gets null.
                    // An empty list while totalPages is still above the page still asks for the
                    // next page.
                    LoadResult.Page(
                        data = response.body()?.data.orEmpty(),
                        prevKey = if (page == 1) null else page - 1,
                        // A next page is asked for only while the server's pagination says more
                        // pages follow; a reply without pagination holds the whole list.
                        nextKey = if (response.body()?.meta?.pagination?.totalPages?.let { it > page } == true) page + 1 else null
                    )
                }
            } catch (e: Throwable) {
                // Any exception is reported through onError and returned as a load error.
                onError(e.message)
                LoadResult.Error(e)
            }
        }
    }
}
