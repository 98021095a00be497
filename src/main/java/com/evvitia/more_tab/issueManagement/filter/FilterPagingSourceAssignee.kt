/*
 * Loads assignee users page by page for a filter list. It asks the API for names matching the
 * search text, sorted by name in ascending order. Each load runs the blocking call on the IO
 * dispatcher and turns the reply into either a Paging page or a load error. Any failure is also
 * passed to onError so the caller can show it.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evvitia.api.ApiClient
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.models.WorkOrderUser
import com.evvitia.more_tab.issueManagement.FiltersKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterPagingSourceAssignee(
    private val apiClient: ApiClient,
    private val searchText: String,
    private val onError: (String?) -> Unit,
    private val additionalQueryParams: Map<String, String> = emptyMap()
) : PagingSource<Int, WorkOrderUser>() {

    override fun getRefreshKey(state: PagingState<Int, WorkOrderUser>): Int? =
        state.getRefreshKey()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WorkOrderUser> {
        // A null key means the first load, so pages start at 1 and page 1 gets no prevKey.
        val page = params.key ?: 1
        return withContext(Dispatchers.IO) {
            try {
                // additionalQueryParams is added last, so a key it shares with the fixed ones
                // (page, name, order, sort) replaces the fixed value.
                val response = apiClient.getFilteredAssignee(mapOf(
                    FiltersKey.PAGE.key to page.toString(),
                    "name" to searchText,
                    "order" to "asc",
                    "sort" to "name")
                    + additionalQueryParams
                ).execute()
                // For example, with totalPages 3, page 2 gets nextKey 3 and page 3 gets null. An
                // empty data list on any page also ends paging.
                val endOfPaginationReached = response.isSuccessful && (response.body()?.data?.isEmpty() == true
                        || response.body()?.meta?.pagination?.totalPages == page)

                // A successful HTTP reply with no body still counts as a page, and that page is
                // empty.
                if (response.isSuccessful && (response.body() == null || response.body()?.isSuccess == true)) {
                    LoadResult.Page(
                        data = response.body()?.data.orEmpty(),
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (endOfPaginationReached) null else page + 1
                    )
                } else {
                    val error = response.body()?.errorMessage ?: response.message()
                    onError(error)
                    // onError gets the body message or the HTTP status message, while the returned
                    // error carries the body message or the raw error body text.
                    LoadResult.Error( Throwable(response.body()?.errorMessage ?: response.errorBody()?.string()))
                }
            } catch (e: Throwable) {
                // Any exception from the call or from reading the reply is reported and returned
                // as a load error, not rethrown.
                onError(e.message)
                LoadResult.Error(e)
            }
        }
    }
}
