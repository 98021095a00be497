package com.evvitia.more_tab.issueManagement.filter

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.evvitia.api.ApiClient
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.models.TaskCategory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterPagingSourceWorkOrderCategory(
    private val apiClient: ApiClient,
    private val searchText: String,
    private val onError: (String?) -> Unit
) : PagingSource<Int, TaskCategory>() {

    override fun getRefreshKey(state: PagingState<Int, TaskCategory>) = state.getRefreshKey()

    override suspend fun load(p: LoadParams<Int>) = withContext(Dispatchers.IO) {
        // A null key means the initial load or a refresh, which starts at page 1.
        val page = p.key ?: 1

        try {
            // Results are sorted by name, ascending, on the server.
            val params = mapOf(
                "page" to page.toString(),
                "name" to searchText,
                "sort" to "name",
                "order" to "asc"
            )

            val response =
                apiClient.getWorkOrderCategory(params).execute()
            // A next page is asked for only while the server's pagination says more pages follow;
            // a reply without pagination holds the whole list.
            when {
                // An HTTP error or an explicit false is an error; a missing body on success
                // becomes an empty page.
                !response.isSuccessful || response.body()?.isSuccess == false -> {
                    onError(response.body()?.errorMessage ?: response.message())
                    LoadResult.Error(Throwable(response.body()?.errorMessage ?: response.message()))
                }
                else -> LoadResult.Page(
                    data = response.body()?.data.orEmpty(),
                    if (page == 1) null else page - 1,
                    if (response.body()?.meta?.pagination?.totalPages?.let { it > page } == true) page + 1 else null
                )
            }
        } catch (ex: Throwable) {
            onError(ex.message)
            LoadResult.Error(ex)
        }
    }
}
