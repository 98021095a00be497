/*
 * Loads work orders one page at a time for the Paging library, using a permission flag to choose
 * between the full list and the user's own list. Each load copies the caller's filter map, forces
 * descending order and the page number, and runs the blocking call on the IO dispatcher. Failures
 * go both to the onError callback and back to Paging as an error result.
 */
package com.evvitia.workOrders

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.workOrders.listFilter.FiltersKeyWorkOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WorkOrderPagingSource(
    private val apiClient: ApiClient,
    private val param: Map<String, String>,
    private val hasManagerPermission: Boolean,
    private val onError: (error: Throwable?, response: BaseResponse<List<WorkOrderResponse>>?) -> Unit,
) : PagingSource<Int, WorkOrderResponse>() {

    override fun getRefreshKey(state: PagingState<Int, WorkOrderResponse>): Int? {
        return state.getRefreshKey()
    }

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, WorkOrderResponse> {
        // Pages start at 1, and a null key means the first load.
        val page = params.key ?: 1
        val newParams = param.toMutableMap()
        newParams[FiltersKeyWorkOrder.ORDER.key] = "desc"
        newParams[FiltersKeyWorkOrder.PAGE.key] = page.toString()
        return withContext(Dispatchers.IO) {
            try {
                val response = if (hasManagerPermission) {
                    apiClient.getWorkOrders(newParams)
                        .execute()
                } else {
                    apiClient.getMyWorkOrders(newParams).execute()
                }
                // Paging stops on an empty page, when the page equals totalPages (for example page
                // 3 of 3), or when there is no body at all.
                val endOfPaginationReached = response.body()?.data?.isEmpty() == true
                        || (response.body()?.meta?.pagination?.totalPages == page)
                        || response.body() == null

                // A body whose isSuccess is null counts as a success; only a missing body or an
                // isSuccess of false becomes an error.
                if (response.body()?.isSuccess != false && response.body() != null) {
                    PagingSource.LoadResult.Page(
                        data = response.body()?.data ?: emptyList(),
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (endOfPaginationReached) null else page + 1
                    )
                } else {
                    onError(null, response.body())
                    // Handle errors
                    PagingSource.LoadResult.Error(Throwable(response.body()?.errorMessage))
                }
            } catch (e: Throwable) {
                onError(e, null)
                PagingSource.LoadResult.Error(e)
            }
        }
    }

}
