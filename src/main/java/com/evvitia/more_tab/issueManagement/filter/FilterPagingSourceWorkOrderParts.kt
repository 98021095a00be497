/*
 * Loads spare parts page by page for Paging 3, filtered by search text and an optional asset id
 * and asset type id. Calls run on the IO dispatcher, a successful reply with no body becomes an
 * empty page, and failures reach both onError and LoadResult.Error.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.evvitia.api.ApiClient
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.models.WorkOrderCostPart

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterPagingSourceWorkOrderParts(
    private val apiClient: ApiClient,
    private val searchText: String,
    private val assetId: String?,
    private val assetTypeId: String?,
    private val onError: (String?) -> Unit
) : PagingSource<Int, WorkOrderCostPart>() {

    /**
     * With false, Paging rejects two consecutive pages that return the same key instead of loading
     * that key again.
     */
    override val keyReuseSupported: Boolean = false

    override fun getRefreshKey(state: PagingState<Int, WorkOrderCostPart>) = state.getRefreshKey()

    override suspend fun load(p: LoadParams<Int>) = withContext(Dispatchers.IO) {
        // Pages are numbered from 1, so a null key loads page 1 with a null prevKey, and page 4
        // gets prevKey 3.
        val page = p.key ?: 1

        try {
            val response =
                apiClient.getPartsList(
                    assetId,
                    assetTypeId,
                    searchText,
                    page.toString()
                ).execute()
            // Paging stops on an empty page or once page equals totalPages, so page 5 of 5 returns
            // a null nextKey.
            val isEndReached = response.body()?.data?.isEmpty() == true
                    || response.body()?.meta?.pagination?.totalPages == page
            when {
                !response.isSuccessful || response.body()?.isSuccess == false -> {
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
            // Exceptions from execute() are reported like HTTP errors, but ex.message may be null.
            onError(ex.message)
            LoadResult.Error(ex)
        }
    }
}
