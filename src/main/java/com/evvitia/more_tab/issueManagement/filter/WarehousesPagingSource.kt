/*
 * Loads warehouse pages for one fixed search text, numbering pages from 1. Each load makes a
 * blocking execute() call on the IO dispatcher. It then returns a Page with neighbouring keys, or
 * an Error. Failures are also reported through onError, which therefore runs on an IO thread.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evvitia.api.ApiClient
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.workOrders.Warehouse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WarehousesPagingSource(
    private val apiClient: ApiClient,
    private val searchText: String,
    private val onError: (String?) -> Unit // Receives error messages
) : PagingSource<Int, Warehouse>() {

    /**
     * Left false, so the paging library treats the same key being used for consecutive loads as an
     * error.
     */
    override val keyReuseSupported: Boolean
        get() = false

    override fun getRefreshKey(state: PagingState<Int, Warehouse>): Int? {
        return state.getRefreshKey()
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Warehouse> {
        // The initial load has no key, so it starts at page 1.
        val page = params.key ?: 1
        return withContext(Dispatchers.IO) {
            try {
                val response = apiClient.getWarehouses(
                    searchText,
                    page.toString()
                ).execute()

                val dataList = response.body()?.data

                var lastPage = false

                // When the data is null or non-empty, this is the last page only if totalPages
                // equals page. For example, with totalPages 3, page 3 ends paging and page 2
                // yields nextKey 3. If the pagination meta is missing, paging continues. An empty
                // list always ends paging.
                if (dataList == null || dataList.isNotEmpty()) {
                    lastPage = response.body()?.meta?.pagination?.totalPages == page
                } else {
                    lastPage = true
                }
                // Check if the response is successful
                if (!response.isSuccessful || response.body()?.isSuccess == false) {
                    onError(response.body()?.errorMessage ?: response.message()) // Handle error
                    LoadResult.Error(Throwable(response.body()?.errorMessage ?: response.message()))
                } else {
                    // prevKey is null at page 1, so no load is attempted before the first page.
                    LoadResult.Page(
                        data = response.body()?.data ?: emptyList(),
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (lastPage) null else page + 1 // No next page after the last one
                    )
                }
            } catch (e: Throwable) {
                // Catching Throwable turns network and parsing exceptions into LoadResult.Error
                // instead of crashing the pager.
                onError(e.message) // Handle error
                LoadResult.Error(e)
            }
        }
    }
}
