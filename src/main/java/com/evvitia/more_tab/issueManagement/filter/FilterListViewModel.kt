/*
 * Supplies a filter screen with the lists it offers, loaded from ApiClient and pushed to the UI
 * through flows. Eight searchable lists come as paged StateFlows, each built on its own paging
 * source that reads the current searchText. Categories, teams, roles and priorities are one-shot
 * loads, each started by calling its method and answered once on a SharedFlow. Any failure from
 * either kind goes to the shared error flow, except failures whose message is "closed", which are
 * dropped. Values from SavedStateHandle decide online mode and which teams and assignees are kept.
 */
package com.evvitia.more_tab.issueManagement.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.Workflow
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.models.Car
import com.evvitia.models.CarCategory
import com.evvitia.models.CarGroup
import com.evvitia.models.TaskCategory
import com.evvitia.models.WorkOrderLocation
import com.evvitia.models.WorkOrderUser
import com.evvitia.offline_mode.OfflineModeManager
import com.evvitia.workOrders.assignToView.Vendor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@HiltViewModel
class FilterListViewModel @Inject constructor(val apiClient: ApiClient, savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * A missing "is_online" entry counts as online, so the network path is the default.
     */
    private val isOnline = savedStateHandle.get<Boolean>("is_online") ?: true
    /**
     * Keys such as "group_id[0]" here narrow the team list in loadTeams, and the whole map is
     * passed to the assignee paging source.
     */
    private val queryParams = savedStateHandle.get<Map<String, String>>("query_params") ?: emptyMap()
    /**
     * Each paged list uses pages of 10 and is cached in viewModelScope, so loaded pages are kept
     * for later collectors. It starts only on its first subscriber and shows empty data until
     * then. The factory reads searchText each time it builds a source, so a new search takes
     * effect only when a new source is created.
     */
    val workflow: StateFlow<PagingData<Workflow>> = Pager(
            PagingConfig(10),
            pagingSourceFactory = {
                FilterPagingSourceWorkflow(apiClient, searchText, {
                    // The error callback runs only during loading, after construction, so _error,
                    // which is declared further down, is set by then.
                    if (it != "closed") viewModelScope.launch { _error.emit(it) }
                })
            },
    ).flow
            .cachedIn(viewModelScope).stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    val assets: StateFlow<PagingData<Car>> = Pager(
            PagingConfig(10),
            pagingSourceFactory = {
                FilterPagingSourceAssets(apiClient, searchText, {
                    if (it != "closed") viewModelScope.launch { _error.emit(it) }
                })
            },
    ).flow
            .cachedIn(viewModelScope).stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    val assignee: StateFlow<PagingData<WorkOrderUser>> = Pager(
            PagingConfig(10),
            pagingSourceFactory = {
                FilterPagingSourceAssignee(apiClient, searchText, {
                    if (it != "closed") viewModelScope.launch { _error.emit(it) }
                }, queryParams)
            },
    ).flow
            .cachedIn(viewModelScope).stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    val workOrderCategory: StateFlow<PagingData<TaskCategory>> = Pager(
            PagingConfig(10),
            pagingSourceFactory = {
                FilterPagingSourceWorkOrderCategory(apiClient, searchText, {
                    if (it != "closed") viewModelScope.launch { _error.emit(it) }
                })
            },
    ).flow
            .cachedIn(viewModelScope).stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    val taskCategory: StateFlow<PagingData<TaskCategory>> = Pager(
            PagingConfig(10),
            pagingSourceFactory = {
                FilterPagingSourceTaskCategory(apiClient, searchText, {
                    if (it != "closed") viewModelScope.launch { _error.emit(it) }
                })
            },
    ).flow
            .cachedIn(viewModelScope).stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    val workflowCategory: StateFlow<PagingData<CarCategory>> = Pager(
            PagingConfig(10),
            pagingSourceFactory = {
                FilterPagingSourceWorkflowCategory(apiClient, isOnline, searchText, {
                    if (it != "closed") viewModelScope.launch { _error.emit(it) }
                })
            },
    ).flow
            .cachedIn(viewModelScope).stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    val locations: StateFlow<PagingData<WorkOrderLocation>> = Pager(
            PagingConfig(10),
            pagingSourceFactory = {
                FilterPagingSourceLocation(apiClient, searchText, {
                    if (it != "closed") viewModelScope.launch { _error.emit(it) }
                })
            },
    ).flow
            .cachedIn(viewModelScope).stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    val vendors: StateFlow<PagingData<Vendor>> = Pager(
            PagingConfig(10),
            pagingSourceFactory = {
                FilterPagingSourceVendors(apiClient, searchText, {
                    if (it != "closed") viewModelScope.launch { _error.emit(it) }
                })
            },
    ).flow
            .cachedIn(viewModelScope).stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    /**
     * These flows have no replay, so a value emitted while nothing is collecting is lost.
     * Collectors must subscribe before a load method is called.
     */
    private val _error = MutableSharedFlow<String?>()
    val error: SharedFlow<String?> get() = _error

    private val _loading = MutableSharedFlow<Boolean>()
    val loading: SharedFlow<Boolean> get() = _loading

    private val _category = MutableSharedFlow<List<String>>()
    val category: SharedFlow<List<String>> get() = _category

    private val _teams = MutableSharedFlow<List<CarGroup>>()
    val teams: SharedFlow<List<CarGroup>> get() = _teams

    private val _roles = MutableSharedFlow<List<com.evvitia.models.Role>>()
    val roles: SharedFlow<List<com.evvitia.models.Role>> get() = _roles

    private val _priorities = MutableSharedFlow<List<WorkOrderTaskPriority>>()
    val priorities: SharedFlow<List<WorkOrderTaskPriority>> get() = _priorities

    private var searchText = ""

    fun getCategories() {
        apiClient.getCategories(object : Callback<BaseResponse<List<String>>> {
            override fun onResponse(call: Call<BaseResponse<List<String>>>, response: Response<BaseResponse<List<String>>>) {
                val body = response.body()

                // A missing body on a successful response sends an empty list. A failed response
                // sends an error. An empty successful response with a body sends nothing at all.
                if (body == null) {
                    if (response.isSuccessful) viewModelScope.launch { _category.emit(emptyList()) }
                    else viewModelScope.launch { _error.emit(response.message()) }
                    return
                }

                // A successful response with isSuccess true but null or empty data meets neither
                // branch. For example, data = [] emits nothing, while isSuccess = false emits
                // body.errorMessage, or the HTTP message if that is null.
                if (response.isSuccessful && body.isSuccess && !body.data.isNullOrEmpty()) {
                    body.data?.let { viewModelScope.launch { _category.emit(it) } }
                } else if (!response.isSuccessful || !body.isSuccess) {
                    viewModelScope.launch { _error.emit(body.errorMessage ?: response.message()) }
                }
            }

            override fun onFailure(call: Call<BaseResponse<List<String>>>, t: Throwable) {
                // Unlike loadTeams and loadRoles, a failure with no message emits null here rather
                // than "".
                if (t.message != "closed") viewModelScope.launch { _error.emit(t.message) }
            }
        })
    }

    /**
     * This only relays the flag to loading collectors and returns the launched Job.
     */
    fun updateLoading(isLoading: Boolean) = viewModelScope.launch { _loading.emit(isLoading) }

    fun updateSearch(text: String?) {
        // A null clears the search. Lists already loaded keep the old text until their paging
        // source is rebuilt.
        searchText = text ?: ""
    }

    fun loadTeams() {
        if (isOnline) {
            apiClient.getGroups(object : Callback<BaseResponse<List<CarGroup>>> {
                override fun onResponse(call: Call<BaseResponse<List<CarGroup>>>, response: Response<BaseResponse<List<CarGroup>>>) {
                    // A non-2xx status, a missing body or isSuccess false all end in the else
                    // branch at the end of this statement, which emits body.errorMessage or the
                    // HTTP message.
                    if (response.isSuccessful && response.body() != null && response.body()!!.isSuccess) {
                        viewModelScope.launch {
                            var groups: List<CarGroup> = response.body()!!.data

                            // Default groups are removed only when more than one group came back.
                            // For example, [Default, B, A] becomes [A, B], while a single
                            // [Default] is kept as is.
                            if (response.body()!!.data.isNotEmpty() && response.body()!!.data.size > 1) {
                                groups = groups.filter { !it.isDefault }.sortedBy { it.name }
                            }

                            // Keep only the groups selected in the query parameters
                            if (queryParams.isNotEmpty() && queryParams.containsKey("group_id[0]")) {
                                val ids = queryParams.entries.filter { it.key.startsWith("group_id") }.map { it.value.toLong() }
                                groups = groups.filter { it.id in ids }
                            }

                            _teams.emit(groups)
                        }
                    } else viewModelScope.launch { _error.emit(response.body()?.errorMessage ?: response.message()) }
                }

                override fun onFailure(call: Call<BaseResponse<List<CarGroup>>>, t: Throwable) {
                    if (t.message != "closed") viewModelScope.launch { _error.emit(t.message ?: "") }
                }
            })
        } else {
            // Offline mode takes the teams stored by OfflineModeManager as they are, with no
            // default-group removal and no query-parameter filter. These teams must already be
            // stored, because a null throws.
            val savedTeams = OfflineModeManager.getInstance().savedTeams
            viewModelScope.launch { _teams.emit(savedTeams!!) }
        }
    }

    fun loadRoles() {
        apiClient.getRoles(object : Callback<BaseResponse<List<com.evvitia.models.Role>>> {
            override fun onResponse(call: retrofit2.Call<BaseResponse<List<com.evvitia.models.Role>>>, response: retrofit2.Response<BaseResponse<List<com.evvitia.models.Role>>>) {
                val body = response.body()
                // body.data is emitted as received, with no sorting or filtering, unlike teams.
                if (response.isSuccessful && body != null && body.isSuccess) {
                    viewModelScope.launch {
                        _roles.emit(body.data)
                    }
                } else {
                    viewModelScope.launch { _error.emit(body?.errorMessage ?: response.message()) }
                }
            }

            override fun onFailure(call: retrofit2.Call<BaseResponse<List<com.evvitia.models.Role>>>, t: Throwable) {
                if (t.message != "closed") viewModelScope.launch { _error.emit(t.message ?: "") }
            }
        })
    }

    fun getPriorities() {
        // Priorities come from the enum, not the network, so this never reaches the error flow.
        // They are emitted in declaration order.
        viewModelScope.launch { _priorities.emit(WorkOrderTaskPriority.values().asList()) }
    }

    private fun findAndRemoveNoneGroup(teams: MutableList<CarGroup>): List<CarGroup> {
        if (teams.size > 0) {
            if (teams[0].isDefault) {
                teams.removeAt(0)
            }
        }

        return teams
    }
}
