package com.evvitia.assets_list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evvitia.api.ApiClient
import com.evvitia.assets_list.filter.FilterKeyAssetList
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.models.Car
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssetListPagingSource(
    private val apiClient: ApiClient,
    private val filterParams: Map<String, String>,
    private val isOffline: Boolean,
    private val onError: (String?) -> Unit
) : PagingSource<Int, Car>() {

    override fun getRefreshKey(state: PagingState<Int, Car>): Int? {
        return state.getRefreshKey()
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Car> {
        // Page keys are 1-based; the first load has no key and starts at page 1.
        val page = params.key ?: 1

        // execute() blocks, so the whole load runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val mutableFilterParams = filterParams.toMutableMap()
                // Page and order override any same-named keys in filterParams; the copy leaves the
                // caller's map unchanged.
                mutableFilterParams[FilterKeyAssetList.PAGE.key] = page.toString()
                mutableFilterParams[FilterKeyAssetList.ORDER.key] = "asc"

                return@withContext if (isOffline) {
                    // Locally stored assets are paged 10 at a time
                    val allAssets = getAssetsLocale(mutableFilterParams)
                    // 25 assets give ceil(2.5) = 3 pages: indices 0-9, 10-19 and 20-24.
                    val maxPage = ceil(allAssets.size.toDouble() / 10)

                    val start = (page - 1) * 10

                    // End is clamped to the list size, so page 3 of 25 ends at 25, not 30.
                    val end = if (allAssets.size < 10) {
                        allAssets.size
                    } else {
                        (start + 10).coerceAtMost(allAssets.size)
                    }
                    val sublist = allAssets.subList(start, end)

                    val prevKey = if (page == 1) null else page - 1
                    val nextKey = if (allAssets.isNullOrEmpty() || maxPage == page.toDouble()) {
                        null
                    } else {
                        page + 1
                    }
                    return@withContext LoadResult.Page(sublist, prevKey, nextKey)

                } else {
                    val response = apiClient.getAssets(mutableFilterParams).execute()
                    // An empty page ends paging even if totalPages says more remain; missing
                    // pagination never equals page, so paging then runs until an empty page.
                    val isLastPage = if (response.body()?.cars?.isEmpty() == true) {
                        true
                    } else {
                        response.body()?.meta?.pagination?.totalPages == page
                    }
                    // Only an explicit unsuccessful body is an error; a null body falls through to
                    // an empty page.
                    if (response.body()?.isSuccess() == false) {
                        onError(response.body()?.errorMessage)
                        return@withContext LoadResult.Error(Throwable(response.body()?.errorMessage))
                    } else {
                        val items = response.body()?.cars ?: emptyList()
                        val prevKey = if (page == 1) null else page - 1
                        val nextKey = if (isLastPage) null else page + 1
                        return@withContext LoadResult.Page(items, prevKey, nextKey)
                    }
                }

            } catch (exception: Throwable) {
                // Any exception is reported to onError and returned as a load error, never thrown
                // to the pager.
                onError(exception.message)
                LoadResult.Error(exception)
            }
        }
    }
}
