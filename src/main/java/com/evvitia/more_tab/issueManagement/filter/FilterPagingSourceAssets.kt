/*
 * Serves pages of cars from the filtered assets request for one search text, sorted by nickname in
 * ascending order, with page keys starting at 1. Each load runs the blocking request on the IO
 * dispatcher. It reports any failure message through onError and returns either an error or a page
 * whose keys step one page back and one page forward.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evvitia.api.ApiClient
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.models.Car
import com.evvitia.more_tab.issueManagement.FiltersKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterPagingSourceAssets(
    private val apiClient: ApiClient,
    private val searchText: String,
    private val onError: (message: String?) -> Unit
) : PagingSource<Int, Car>() {
    override fun getRefreshKey(state: PagingState<Int, Car>): Int? {
        return state.getRefreshKey()
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Car> {
        val page = params.key ?: 1
        return withContext(Dispatchers.IO) {
            try {
                val request = apiClient.getAssetsFiltered(
                    mapOf(
                        FiltersKey.PAGE.key to page.toString(),
                        "search" to searchText,
                        "sort" to "nickname",
                        "order" to "asc"
                    )
                )

                val response = request.execute()

                // The list ends when a page has no cars or totalPages equals this page. With
                // totalPages 3, page 3 gets a null nextKey. A null body leaves isEndList false.
                val isEndList = response.body()?.cars?.isEmpty() == true
                        || response.body()?.meta?.pagination?.totalPages == page
                // An HTTP error status or an explicit false counts as failure. Otherwise a null body
                // or null isSuccess goes on to return a page.
                if (!response.isSuccessful || response.body()?.isSuccess == false) {
                    onError(response.body()?.errorMessage ?: response.message())
                    return@withContext LoadResult.Error(Throwable(response.body()?.errorMessage ?: response.message()))
                }

                return@withContext LoadResult.Page(
                    data = response.body()?.cars ?: mutableListOf(),
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (isEndList) null else page + 1
                )
            } catch (e: Throwable) {
                // Exceptions from the network call or from parsing become an error result after
                // their message, which may be null, is reported.
                onError(e.message)
                return@withContext LoadResult.Error(e)
            }
        }
    }
}
