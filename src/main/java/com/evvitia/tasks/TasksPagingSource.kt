/*
 * Loads tasks page by page for the Paging library: either a filtered list from the API or, when
 * the filters hold a task id, that one task as a single page. Each load copies the caller's
 * filters and sets descending order and the page number, then runs the blocking call on the IO
 * dispatcher. A missing body, an unsuccessful body or a thrown exception is reported to onError
 * and returned as LoadResult.Error.
 */
package com.evvitia.tasks

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.evvitia.api.ApiClient
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.models.Task

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The param map is copied on every load, so it is never changed here.
 */
class TasksPagingSource(
    private val apiClient: ApiClient,
    private val param: Map<String, String>,
    private val onError: (Throwable?, String?) -> Unit
) : PagingSource<Int, Task>() {

    override fun getRefreshKey(state: PagingState<Int, Task>): Int? = state.getRefreshKey()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Task> {
        // The first load has no key, so pages are numbered from 1.
        val page = params.key ?: 1
        val map = param.toMutableMap()
        map[FiltersKeyTasks.ORDER.key] = "desc"
        map[FiltersKeyTasks.PAGE.key] = page.toString()
        // If the task id key is absent, the value is -1, which selects the list path below.
        val taskId = map[FiltersKeyTasks.TASK_ID.key]?.toLong() ?: -1L
        if (taskId != -1L) {
            map.remove(FiltersKeyTasks.TASK_ID.key)

            return withContext(Dispatchers.IO) {
                runCatching {
                    val response = apiClient.getTask(
                        taskId
                    ).execute()
                    if (response.body() != null) {
                        if (response.body()!!.isSuccess) {
                            // A null data field gives an empty page, and both keys are null, so no
                            // further pages are requested.
                            LoadResult.Page<Int, Task>(
                                listOf(response.body()!!.data).filterNotNull(),
                                prevKey = null,
                                nextKey = null  // No next page for single task
                            )
                        } else {
                            // On this path onError gets a throwable and a null message.
                            onError(Throwable(response.body()!!.errorMessage ?: response.message()), null)
                            LoadResult.Error(
                                Throwable(response.body()!!.errorMessage ?: response.message())
                            )
                        }
                    } else {
                        onError(Throwable(response.message()), null)
                        LoadResult.Error(
                            Throwable(response.message())
                        )
                    }
                }.getOrElse { throwable ->
                    onError(throwable, null)
                    LoadResult.Error(throwable)
                }
            }
        }
        else {

            return withContext(Dispatchers.IO) {
                runCatching {
                    val response = apiClient.getTasks(map).execute()
                    // The list ends when the data is empty, there is no body, or the page equals
                    // totalPages; for example, page 3 of 3 gives a null nextKey.
                    val isLastPage = response.body()?.data?.isEmpty() == true ||
                            response.body()?.meta?.pagination?.totalPages == page || response.body() == null
                    if (response.body() == null || !response.body()!!.isSuccess) {
                        // The list path passes a message to onError, not a throwable.
                        onError(null, response.body()?.errorMessage ?: response.message())
                        LoadResult.Error(
                            Throwable(response.body()?.errorMessage ?: response.message())
                        )
                    } else {
                        LoadResult.Page(
                            response.body()?.data ?: emptyList(),
                            prevKey = if (page == 1) null else page - 1,
                            nextKey = if (isLastPage) null else page + 1
                        )
                    }
                }.getOrElse { throwable ->
                    onError(throwable, null)
                    LoadResult.Error(throwable)
                }
            }
        }
    }

}
