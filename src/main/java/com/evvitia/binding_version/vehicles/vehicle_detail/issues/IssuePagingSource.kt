/*
 * Loads one asset's issues page by page for the paging library. load copies filterParams, adds the
 * page number and calls getAssetIssues synchronously on the IO dispatcher. It then turns the
 * response into a page or an error result. onError hears about unsuccessful responses and thrown
 * exceptions, and getRefreshKey defers to a shared helper.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.issues

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.models.Issue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IssuePagingSource(
    private val apiClient: ApiClient, private val assetId: Long,
    private val filterParams: Map<String, String>,
    private val onError: (Throwable?, BaseResponse<List<Issue>>?) -> Unit
) : PagingSource<Int, Issue>() {
    override fun getRefreshKey(state: PagingState<Int, Issue>): Int? {
        return state.getRefreshKey()
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Issue> {
        // A null key means the first load, so paging starts at page 1.
        val page = params.key ?: 1
        return withContext(Dispatchers.IO) {
            runCatching {
                // Copying leaves the constructor map unchanged between loads.
                val newFilterParams = filterParams.toMutableMap()
                newFilterParams["page"] = page.toString()
                val response =
                    apiClient.getAssetIssues(assetId, newFilterParams).execute()
                val body = response.body()
                val data = body?.data
                // An empty page ends paging; otherwise stop once the last page is reached
                val endOfPaginationReached =
                    if ((body == null || data == null || data.isNotEmpty())) {
                        // With totalPages 3, page 3 yields true, so nextKey becomes null. If
                        // pagination meta is missing, the comparison is false and paging
                        // continues.
                        body?.meta?.pagination?.totalPages == page
                    } else {
                        true
                    }
                // A missing body is treated as a failure.
                if (body == null || body.isSuccess == false) {
                    onError.invoke(null, response.body())
                    LoadResult.Error<Int, Issue>(Throwable(response.body()?.errorMessage))
                } else {
                    LoadResult.Page(
                        data = response.body()?.data ?: emptyList(),
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (endOfPaginationReached) null else page + 1
                    )
                }

            }.onFailure { error ->
                onError.invoke(error, null)

            }
                .getOrElse { error -> LoadResult.Error(error) }
        }

    }
}
