/*
 * Loads vendors available for assignment that match searchText, one page at a time, for Paging 3.
 * Each blocking call runs on the IO dispatcher, and every failure goes both to onError and into a
 * LoadResult.Error.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.evvitia.api.ApiClient
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.workOrders.assignToView.Vendor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterPagingSourceVendors(
    private val apiClient: ApiClient,
    private val searchText: String,
    private val onError: (String?) -> Unit
) : PagingSource<Int, Vendor>() {

    override fun getRefreshKey(state: PagingState<Int, Vendor>) = state.getRefreshKey()

    override suspend fun load(p: LoadParams<Int>) = withContext(Dispatchers.IO) {
        // A null key, as on the first load, starts at page 1. Page 1 then gets a null prevKey, and
        // page 2 gets prevKey 1.
        val page = p.key ?: 1

        try {
            val response =
                apiClient.getAssignableVendors(page, searchText).execute()
            // Paging ends on an empty page or when page equals totalPages. For example, page 3 of
            // 3 gives a null nextKey, while page 2 of 3 gives nextKey 3.
            val isEndReached = response.body()?.data?.isEmpty() == true
                    || response.body()?.meta?.pagination?.totalPages == page
            when {
                // An HTTP error or an explicit false is an error; a missing body on success
                // becomes an empty page.
                !response.isSuccessful || response.body()?.isSuccess == false -> {
                    // The server's errorMessage is used when present, otherwise the HTTP status
                    // message. The same text goes to onError and into the Throwable.
                    onError(response.body()?.errorMessage ?: response.message())
                    LoadResult.Error(Throwable(response.body()?.errorMessage ?: response.message()))
                }
                else -> LoadResult.Page(
                    data = response.body()?.data.orEmpty(),
                    if (page == 1) null else page - 1,
                    if (isEndReached) null else page + 1
                )
            }
        } catch (ex: Throwable) {
            onError(ex.message)
            LoadResult.Error(ex)
        }
    }
}
