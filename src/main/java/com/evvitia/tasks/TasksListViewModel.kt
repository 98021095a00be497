/*
 * Exposes a paged flow of tasks from TasksPagingSource. Its query map is rebuilt from the current
 * filter state and search parameters each time Pager creates a new source. Loading, refreshing and
 * filter state are StateFlows, while errors and start-workflow results are SharedFlows of one-off
 * events. Choosing a service to start queries the workflows list and emits either an asset and
 * service pair or an error.
 */
package com.evvitia.tasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.evvitia.activities.MainActivity
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.models.Task
import com.evvitia.models.TaskStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Page size passed to PagingConfig for the task pager.
 */
const val PAGE_SIZE = 15

class TasksListViewModel : ViewModel() {

    /**
     * Emitted on startWorkflowError when the chosen service is missing from the returned list.
     */
    data class StartWorkflowErrorData(val serviceId: Long, val serviceName: String)

    /**
     * The factory runs for every new paging source, so filter or search changes take effect only
     * when the list is refreshed or invalidated. On a load error, a "closed" message is not shown.
     * Otherwise the text falls back from localizedMessage to msg to an empty string. Loading and
     * refreshing are both cleared.
     */
    val tasks: Flow<PagingData<Task>> = Pager(PagingConfig(pageSize = PAGE_SIZE)) {
        TasksPagingSource(
            apiClient = ApiClient.build(),
            param = getFiltersMap()
        ) { throwable, msg ->
            if (throwable?.message != "closed")
                viewModelScope.launch { _error.emit(throwable?.localizedMessage ?: msg ?: "") }
            updateLoading(false)
            updateRefreshing(false)
        }
    }.flow

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()
    /**
     * Emission happens in a launched coroutine, so the new value lands after this call returns.
     */
    fun updateRefreshing(refresh: Boolean) = viewModelScope.launch { _isRefreshing.emit(refresh) }

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    fun updateLoading(loading: Boolean) = viewModelScope.launch { _isLoading.emit(loading) }

    /**
     * No replay or buffer is set. An emit with no collector is dropped, and emits suspend until
     * active collectors take the value.
     */
    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error

    private val _startWorkflowError = MutableSharedFlow<StartWorkflowErrorData>()
    val startWorkflowError: SharedFlow<StartWorkflowErrorData> = _startWorkflowError

    private val _filterData = MutableStateFlow(FilterDataTasks())
    val filterData: StateFlow<FilterDataTasks> = _filterData

    private val _dataForStartWorkflow = MutableSharedFlow<Pair<Long?, Long>>()
    val dataForStartWorkflow: SharedFlow<Pair<Long?, Long>> = _dataForStartWorkflow

    /**
     * Holds the search text and searched task id between source rebuilds. getFiltersMap copies
     * them into each query.
     */
    private val filterParam = HashMap<String, String>()

    fun setSearchParam(searchText: String) {
        filterParam[FiltersKeyTasks.SEARCH.key] = searchText
    }

    fun setSearchedTaskId(taskId: Long) {
        filterParam[FiltersKeyTasks.TASK_ID.key] = taskId.toString()
    }


    /**
     * The search key is always present, as an empty string when unset. An OPENED status adds both
     * STATUS and COMPLETION, while any other status adds only COMPLETION. Lists become indexed
     * keys: two assets give ASSET_ID keys suffixed "[0]" and "[1]".
     */
    private fun getFiltersMap(): HashMap<String, String> {
        val filters = filterData.value
        return HashMap<String, String>().apply {
            put(FiltersKeyTasks.SEARCH.key, filterParam[FiltersKeyTasks.SEARCH.key] ?: "")
            filterParam[FiltersKeyTasks.TASK_ID.key]?.let { put(FiltersKeyTasks.TASK_ID.key, it) }

            filters.status?.let { status ->
                if (status.id == TaskStatus.OPENED.id) {
                    put(FiltersKeyTasks.STATUS.key, status.id.toString())
                }

                put(FiltersKeyTasks.COMPLETION.key, status.id.toString())
            }

            filters.priority?.let { priority ->
                put(FiltersKeyTasks.PRIORITY.key, priority.id.toString())
            }

            // Assets may be null and are then skipped. The category list is not nullable.
            filters.assets?.forEachIndexed { index, item ->
                put("${FiltersKeyTasks.ASSET_ID.key}[$index]", item.id.toString())
            }

            filters.category.forEachIndexed { index, item ->
                put("${FiltersKeyTasks.CATEGORY.key}[$index]", item.id.toString())
            }
        }
    }

    /**
     * StateFlow ignores a value equal to the current one, so re-emitting the same filters changes
     * nothing.
     */
    fun setFilterData(filters: FilterDataTasks) = viewModelScope.launch {
        _filterData.emit(filters)
    }


    /**
     * A null assetId is sent as -1, with the current MainActivity coordinates and an empty list.
     */
    fun onServiceForStartSelected(serviceId: Long, serviceName: String, assetId: Long?) {
        ApiClient.build().getWorkflowsList(
            assetId ?: -1,
            MainActivity.latitude,
            MainActivity.longitude,
            listOf(),
            object : Callback<BaseResponse<List<com.evvitia.models.Service>>> {
                override fun onResponse(
                    call: Call<BaseResponse<List<com.evvitia.models.Service>>>,
                    response: Response<BaseResponse<List<com.evvitia.models.Service>>>
                ) {
                    // A null body emits the HTTP status message as an error.
                    response.body()?.let { baseResp ->
                        if (baseResp.isSuccess()) {
                            // Only a service whose id matches the chosen one counts.
                            val item = baseResp.data.firstOrNull { it.id == serviceId }
                            item?.let {
                                viewModelScope.launch {
                                    // For behavior "less" the asset id is replaced by null in the
                                    // emitted pair.
                                    if (it.behavior == "less") {
                                        _dataForStartWorkflow.emit(null to it.id)
                                    } else {
                                        _dataForStartWorkflow.emit(assetId to it.id)
                                    }
                                }
                            } ?: viewModelScope.launch {
                                // Reached when the response succeeds but lists no service with
                                // that id.
                                _startWorkflowError.emit(
                                    StartWorkflowErrorData(
                                        serviceId = serviceId,
                                        serviceName = serviceName
                                    )
                                )
                            }
                        } else {
                            // The response's own errorMessage is emitted when isSuccess is false.
                            viewModelScope.launch { _error.emit(baseResp.errorMessage) }
                        }
                    } ?: viewModelScope.launch { _error.emit(response.message()) }
                }

                override fun onFailure(
                    call: Call<BaseResponse<List<com.evvitia.models.Service>>>,
                    t: Throwable
                ) {
                    // A "closed" failure is ignored, and a failure with a null message emits
                    // nothing.
                    if (t.message != "closed")
                        viewModelScope.launch { t.message?.let { _error.emit(it) } }
                }
            }
        )
    }
}
