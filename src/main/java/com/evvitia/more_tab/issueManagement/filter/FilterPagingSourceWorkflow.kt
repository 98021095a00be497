/*
 * Loads workflows page by page for a filter list. Each load asks the API for the search text as
 * the name filter, sorted by name ascending. The blocking execute() call runs on the IO
 * dispatcher. A failed response or any thrown error calls onError and returns an error result;
 * otherwise the page's keys step by one from page 1.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evvitia.api.ApiClient
import com.evvitia.api.models.Workflow
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.more_tab.issueManagement.FiltersKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterPagingSourceWorkflow(
    private val apiClient: ApiClient,
    private val searchText: String,
    private val onError: (String?) -> Unit
) : PagingSource<Int, Workflow>() {

    override fun getRefreshKey(state: PagingState<Int, Workflow>): Int? {
        return state.getRefreshKey()
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Workflow> {
        // A null key means the initial load, which starts at page 1.
        val page = params.key ?: 1
        return withContext(Dispatchers.IO) {
            try {
                val response = apiClient.getWorkflowsFiltered(
                    mapOf(
                        FiltersKey.PAGE.key to "$page",
                        "name" to searchText,
                        "sort" to "name",
                        "order" to "asc"
                    )
                ).execute()

                // The last page is one whose data is empty or whose number equals the server's
                // totalPages; e.g. with totalPages 3, page 3 gives nextKey null while page 2 gives
                // nextKey 3.
                val isLastPage = (response.body()?.data?.isEmpty() == true
                        || (response.body()?.meta?.pagination?.totalPages == page))
                val errorMessage: String?

                return@withContext if (!response.isSuccessful || (response.body() != null && !response.body()!!.isSuccess())) {
                    // Reached for a non-2xx response or a body whose isSuccess() is false; the
                    // body's errorMessage is preferred, falling back to the HTTP status message.
                    errorMessage = response.body()?.errorMessage ?: response.message()
                    onError(errorMessage)
                    LoadResult.Error(Throwable(errorMessage))
                } else {
                    // A missing body or data list yields an empty page rather than an error.
                    val dataList = response.body()?.data?.sortedBy { it.name } ?: emptyList()
                    LoadResult.Page(
                        data = dataList,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (isLastPage) null else page + 1
                    )
                }
            } catch (e: Throwable) {
                // Any thrown error, such as a network failure, is reported the same way as a
                // failed response.
                onError(e.message)
                LoadResult.Error(e)
            }
        }
    }
}
