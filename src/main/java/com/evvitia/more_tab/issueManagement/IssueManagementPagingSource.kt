/*
 * Loads issues for a Paging 3 list in one of two modes. With no issueId it fetches numbered pages
 * of the filtered issue list. With an issueId it returns a single page holding that one issue.
 * Each load runs the blocking Retrofit call on the IO dispatcher and maps the response to a Page
 * or an Error. Every Error is first reported through onError with the same message.
 */
package com.evvitia.more_tab.issueManagement

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import com.evvitia.api.ApiClient
import com.evvitia.binding_version.getRefreshKey as getRefreshKeyOf
import com.evvitia.models.Issue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IssueManagementPagingSource(
    private val apiClient: ApiClient,
    private val search :String?,
    private val filterParams: Map<String, String>?,
    private var  issueId :String?,
    private val onError: (String?) -> Unit
) : PagingSource<Int, Issue>() {

    /**
     * The import alias keeps the PagingState extension from clashing with the name of this
     * override.
     */
    override fun getRefreshKey(state: PagingState<Int, Issue>): Int? = state.getRefreshKeyOf()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Issue> {

        // The first load has no key, so paging starts at 1, and only page 1 gets a null prevKey.
        val pageNumber = params.key ?: 1
        return withContext(Dispatchers.IO) {
            try {
                // A non-empty issueId switches to single-issue mode, which ignores the search
                // text, the filters and the page number.
                return@withContext if(issueId.isNullOrEmpty()) {
                    if (filterParams != null) {
                        // The copy keeps the page and search entries out of the caller's map; with
                        // null filterParams the source yields one empty final page.
                        val queryParams = filterParams.toMutableMap()
                        queryParams[FiltersKey.PAGE.key] = pageNumber.toString()
                        if (!search.isNullOrEmpty()) queryParams[FiltersKey.SEARCH.key] = search

                        val response = apiClient.getIssues(queryParams).execute()
                        val data = response.body()?.data
                        // Example: page 3 with totalPages 3 gives nextKey null, while page 2 gives
                        // nextKey 3; with no pagination, paging goes on until an empty page
                        // arrives.
                        val pagination = response.body()?.meta?.pagination
                        // Last page reached when the page is empty or equals the total page count
                        var foundNullPage =
                            if (data?.isEmpty() == true) true
                            else (pagination != null && pagination.totalPages == pageNumber)

                        // A missing body on a successful HTTP response counts as success here and gives an empty page.
                        if (response.isSuccessful && response.body()?.isSuccess != false) LoadResult.Page(
                            data = response.body()?.data ?: listOf(),
                            prevKey = if (pageNumber == 1) null else pageNumber - 1,
                            nextKey = if (foundNullPage) null else pageNumber + 1
                        )
                        else {
                            // The body's errorMessage is preferred over the HTTP status text, both
                            // for the callback and for the Error.
                            onError(response.body()?.errorMessage ?: response.message())
                            LoadResult.Error(Throwable(response.body()?.errorMessage ?: response.message()))
                        }
                    } else LoadResult.Page(data = listOf(), prevKey = null, nextKey = null)
                }else {
                    // Here a missing body is an Error carrying the HTTP message, while a
                    // successful body with null data gives an empty page.
                    val response = apiClient.getIssue(issueId).execute()
                    response.body()?.let {
                        if(it.isSuccess)  LoadResult.Page(
                            data = it.data.let { issue -> if (issue != null) listOf(issue) else listOf() },
                            prevKey = null,
                            nextKey = null
                        )
                        else {
                            onError(it.errorMessage ?: response.message())
                            LoadResult.Error(Throwable(it.errorMessage ?: response.message()))
                        }

                    } ?: run {
                        onError(response.message())
                        LoadResult.Error(Throwable(response.message()))
                    }
                }

            } catch (e: Throwable) {
                // Exceptions from execute() or response parsing end up here and are reported the
                // same way as server errors.
                onError( e.message)
                LoadResult.Error(e)
            }
        }
    }
}
