/*
 * Loads the order history one numbered page at a time for Paging, either for one vehicle or for
 * all of them. load copies the filters and adds the page number. It then calls the matching
 * endpoint synchronously on the IO dispatcher and turns the reply into a page or an error. Every
 * failure is also passed to onError before the error result is returned.
 */
package com.evvitia.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evvitia.api.ApiClient
import com.evvitia.api.models.GetOrdersResponse
import com.evvitia.models.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

class OrderPagingSource(
    private val apiClient: ApiClient,
    private val vehicleId: Long,
    private val search: String?,
    private val filters: Map<String, String>,
    private val onError: (throwable: Throwable?, response: GetOrdersResponse?) -> Unit
) : PagingSource<Int, Order>() {

    /**
     * The refresh key is used for subsequent calls to PagingSource.Load after the initial load.
     */
    override fun getRefreshKey(state: PagingState<Int, Order>): Int? {
        // Any refresh restarts from page 1, whatever position the list was showing.
        return 1
    }

    /**
     * Loading API for [PagingSource].
     *
     * Loads one page of orders, either for a single vehicle or for the whole history.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
        val page = params.key ?: 1
        return withContext(Dispatchers.IO) {
            try {
                // Copying leaves the constructor's map untouched, so each load sets only its own
                // page number.
                val filtersModified = filters.toMutableMap()
                filtersModified[FiltersKeyHistory.PAGE.key] = page.toString()
                filtersModified["_include"] = "can_reinspect"
                // A vehicleId of -1 selects the whole history. execute() blocks, which is why the
                // call runs inside the IO context.
                val response: Response<GetOrdersResponse> =
                    if (vehicleId != -1L) apiClient.getVehicleHistory(
                        vehicleId, search, filtersModified
                    )
                        .execute()
                    else apiClient.getHistory(
                        search, filtersModified
                    )
                        .execute()
                // The end is reached on an empty page or when this is the last page reported by the server
                val endReached: Boolean = response.body()?.orders?.isEmpty() == true ||
                        response.body()?.meta?.pagination?.totalPages == page

                // Example: with totalPages 3, page 3 gives prevKey 2 and nextKey null, and page 1
                // gives prevKey null.
                if (response.isSuccessful && response.body()?.isSuccess() != false) {
                    LoadResult.Page(
                        data = response.body()?.orders ?: listOf(),
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (endReached) null else page + 1
                    )
                } else if (response.isSuccessful) {
                    // The HTTP call succeeded but the body reports failure, so onError gets no
                    // throwable and the body carries the message.
                    onError(null, response.body())
                    LoadResult.Error(Throwable(response.body()?.errorMessage))
                } else {
                    onError(HttpException(response), response.body())
                    LoadResult.Error(HttpException(response))
                }
            } catch (e: Throwable) {
                onError(e, null)
                LoadResult.Error(e)
            }
        }
    }
}
