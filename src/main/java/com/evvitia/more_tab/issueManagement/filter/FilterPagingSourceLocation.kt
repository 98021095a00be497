/*
 * Loads work order locations page by page for a filter list, narrowed by the search text, with the
 * blocking call run on the IO dispatcher. A reply is checked for HTTP failure or a failed body
 * flag. A good reply is flattened so that each location's children come right after it, and that
 * flat list becomes the page. Errors go both to onError and into the returned LoadResult.Error.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evvitia.api.ApiClient
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.models.WorkOrderLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterPagingSourceLocation(
    private val apiClient: ApiClient,
    private val searchText: String,
    private val onError: (String?) -> Unit
) : PagingSource<Int, WorkOrderLocation>() {

    override fun getRefreshKey(state: PagingState<Int, WorkOrderLocation>): Int? =
        state.getRefreshKey()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WorkOrderLocation> {
        val page = params.key ?: 1
        return withContext(Dispatchers.IO) {
            try {
                // Only the page and search text are sent here; no sort or order is set.
                val response = apiClient.getLocations(page, searchText).execute()
                // This is computed from the body before the status check, but it is read only on
                // the success path. For example, with totalPages 4, page 4 ends paging, and so
                // does an empty data list.
                val endOfPaginationReached = (response.body()?.data?.isEmpty() == true
                        || response.body()?.meta?.pagination?.totalPages == page)
                // An HTTP error or a present body with isSuccess false is an error.
                if (!response.isSuccessful || (response.body() != null && response.body()?.isSuccess == false)) {
                    val error = response.body()?.errorMessage ?: response.message()
                    onError(error)
                    LoadResult.Error(Throwable(response.body()?.errorMessage ?: response.message()))
                } else {
                    // Each location is followed by its child locations in one flat list
                    val returnedData: ArrayList<WorkOrderLocation> = arrayListOf()
                    // Only one level of children is added. For example, A with children B and C,
                    // followed by D, gives A, B, C, D. A null data list gives an empty page.
                    response.body()?.data?.forEach {
                        returnedData.add(it)
                        it.children?.let { children ->
                            returnedData.addAll(children)
                        }
                    }
                    LoadResult.Page(
                        data = returnedData,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (endOfPaginationReached) null else page + 1
                    )
                }
            } catch (e: Throwable) {
                // Exceptions are reported through onError and returned as a load error instead of
                // being thrown.
                onError(e.message)
                LoadResult.Error(e)
            }
        }
    }
}
