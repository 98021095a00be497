/*
 * Backs a work-order list screen by exposing a paged stream of work orders, loading and refreshing
 * flags, and one-shot event streams for refresh requests, newly created order ids and error
 * messages. The query map for each page load is assembled from the filter state plus the search
 * text and user id stored by the setters. Because that map is built only when the pager creates a
 * new paging source, filter changes take effect on the next load, not on pages already fetched.
 * Each action method sets loading, calls the API through a Retrofit callback, clears loading, then
 * emits either a refresh request or an error.
 */
package com.evvitia.workOrders

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.binding_version.Utils
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.workOrders.listFilter.AssignUserKey
import com.evvitia.workOrders.listFilter.FilterDataWorkOrder
import com.evvitia.workOrders.listFilter.FiltersKeyWorkOrder.ASSET
import com.evvitia.workOrders.listFilter.FiltersKeyWorkOrder.ASSIGN_ID
import com.evvitia.workOrders.listFilter.FiltersKeyWorkOrder.CATEGORY
import com.evvitia.workOrders.listFilter.FiltersKeyWorkOrder.CREATED_BY
import com.evvitia.workOrders.listFilter.FiltersKeyWorkOrder.DATE_FROM
import com.evvitia.workOrders.listFilter.FiltersKeyWorkOrder.DATE_TO
import com.evvitia.workOrders.listFilter.FiltersKeyWorkOrder.PRIORITY
import com.evvitia.workOrders.listFilter.FiltersKeyWorkOrder.SEARCH
import com.evvitia.workOrders.listFilter.FiltersKeyWorkOrder.STATUS
import com.evvitia.workOrders.listFilter.FiltersKeyWorkOrder.VENDOR
import com.evvitia.workOrders.listFilter.FiltersKeyWorkOrder.WORKFLOW

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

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
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class WorkOrdersViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val apiClient: ApiClient
) : ViewModel() {

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Raised by the action methods and cleared in every response and failure callback, as well as
     * by the paging source callback.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * No replay is configured, so an event emitted while nothing is collecting is lost rather than
     * queued for a later collector.
     */
    private val _needRefresh = MutableSharedFlow<Boolean>()
    val needRefresh: SharedFlow<Boolean> = _needRefresh

    /**
     * Carries the id of a work order that the server reports as created.
     */
    private val _createdWO = MutableSharedFlow<Int>()
    val createdWO: SharedFlow<Int> = _createdWO

    /**
     * Holds the response's HTTP status message, or the throwable's message, which becomes an empty
     * string when it is null.
     */
    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error

    /**
     * Read once per page-source creation by setFilters, so updating it alone does not reload the
     * list.
     */
    private val _filterData = MutableStateFlow(FilterDataWorkOrder())
    val filterData: StateFlow<FilterDataWorkOrder> = _filterData
    /**
     * Holds the search text and assigned-user id, which live outside FilterDataWorkOrder, under
     * the same keys used in the request map.
     */
    private val filterParam = HashMap<String, String>()

    /**
     * Emitting through viewModelScope means calls made after the ViewModel is cleared are dropped.
     */
    fun updateLoading(loading: Boolean) = viewModelScope.launch {
        _isLoading.emit(loading)
    }

    fun updateRefreshing(refresh: Boolean) = viewModelScope.launch {
        _isRefreshing.emit(refresh)
    }

    /**
     * The lambda is a factory that runs for every new paging source, so setFilters and the
     * permission check are evaluated again on each reload; fifteen items are requested per page.
     */
    val workOrders: Flow<PagingData<WorkOrderResponse>> =
        Pager(PagingConfig(pageSize = 15)) {
            WorkOrderPagingSource(
                apiClient,
                setFilters(),
                UserPermissions.existPermission(context, "wo-manager-in-app")
            ) { e, response ->
                if (e?.message != "closed") viewModelScope.launch {
                    _error.emit(e?.message.orEmpty())
                }
                // Loading and refreshing are cleared every time the source invokes this callback,
                // whichever branch was taken.
                updateLoading(false)
                updateRefreshing(false)
            }
        }.flow

    /**
     * Stored only; the value is sent once the pager builds a new paging source.
     */
    fun setSearchParam(searchText: String) {
        filterParam[SEARCH.key] = searchText
    }
    fun setUserID(userId: String) {
        filterParam[ASSIGN_ID.key] = userId
    }


    /**
     * Returns a new map on each call, so a paging source never sees later edits. ASSIGN_ID and
     * SEARCH are always present, as empty strings when unset, while the other keys appear only
     * when their filter is set. For example, two categories with ids 4 and 9 add the keys
     * CATEGORY.key + "[0]" = "4" and CATEGORY.key + "[1]" = "9".
     */
    private fun setFilters(): HashMap<String, String> {
        val filters = HashMap<String, String>()
        with(filterData.value) {
            filters[ASSIGN_ID.key] = filterParam[ASSIGN_ID.key] ?: ""
            filters[SEARCH.key] = filterParam[SEARCH.key] ?: ""
            status?.let { filters[STATUS.key] = "${it.id}" }
            priority?.let { filters[PRIORITY.key] = "${it.id}" }
            // The date range is sent only when both ends are set; a single date on its own is
            // dropped.
            if (dateFrom != null && dateTo != null) {
                filters[DATE_FROM.key] = dateFrom!!
                filters[DATE_TO.key] = dateTo!!
            }
            this@with.category.forEachIndexed { index, taskCategory ->
                filters["${CATEGORY.key}[$index]"] = "${taskCategory.id}"
            }
            asset?.let { filters[ASSET.key] = "${it.id}" }
            // A selected assignee replaces the user id that was copied from filterParam above.
            assignee?.let {
                filters[ASSIGN_ID.key] = "${it.id}"
            }
            vendor?.let { filters[VENDOR.key] = "${it.id}" }
            // Creator and workflow are sent by name, whereas the other filters send ids.
            createdBy?.let { filters[CREATED_BY.key] = it.name }
            workflow?.let { filters[WORKFLOW.key] = it.name }

        }
        return filters
    }

    fun setFilterData(filters: FilterDataWorkOrder) = viewModelScope.launch {
        _filterData.emit(filters)
    }

    /**
     * Assigns the order to the current user, taking name, email and id from Utils; a LinkedHashMap
     * keeps the parameters in insertion order.
     */
    fun assignToMe(workOrderId: Int) {
        updateLoading(true)
        val params = LinkedHashMap<String, String>()
        params[AssignUserKey.ASSIGN_NAME.key] = Utils.getUserName(context)
        params[AssignUserKey.ASSIGN_EMAIL.key] = Utils.getEmail(context)
        params[AssignUserKey.USER_ID.key] = Utils.getUserId(context)

        apiClient.assignWorkOrder(params, workOrderId.toString(),
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<WorkOrderResponse>>,
                    response: Response<BaseResponse<WorkOrderResponse>>
                ) {
                    updateLoading(false)

                    val body = response.body()
                    // Success needs all three: an HTTP 2xx status, a parsed body, and the body's
                    // own isSuccess flag. Otherwise the HTTP status message is emitted.
                    if (response.isSuccessful && body != null && body.isSuccess) {
                        viewModelScope.launch { _needRefresh.emit(true) }
                    } else {
                        viewModelScope.launch { _error.emit(response.message()) }
                    }
                }

                override fun onFailure(
                    call: Call<BaseResponse<WorkOrderResponse>>,
                    t: Throwable
                ) {
                    updateLoading(false)

                    if (t.message != "closed")
                        viewModelScope.launch { _error.emit(t.message.orEmpty()) }
                }
            })
    }

    /**
     * The request carries no parameters, and the new order's id is taken from the response body.
     */
    fun createWorkOrder() {
        updateLoading(true)

        apiClient.createWorkOrder(object : Callback<BaseResponse<WorkOrderResponse>> {
            override fun onResponse(
                call: Call<BaseResponse<WorkOrderResponse>>,
                response: Response<BaseResponse<WorkOrderResponse>>
            ) {
                updateLoading(false)

                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess) {
                    // When the body has no data or no id, nothing is emitted, so no caller is
                    // notified of the creation.
                    viewModelScope.launch { body.data?.id?.let { _createdWO.emit(it) } }
                } else {
                    viewModelScope.launch { _error.emit(response.message()) }
                }
            }

            override fun onFailure(
                call: Call<BaseResponse<WorkOrderResponse>>,
                t: Throwable
            ) {
                updateLoading(false)

                if (t.message != "closed")
                    viewModelScope.launch { _error.emit(t.message.orEmpty()) }
            }
        })
    }

    /**
     * When isAssigned is true this runs in two steps. It first cancels the assignment, and only
     * after that succeeds does it call itself with false to delete the order. Both steps use a
     * client from ApiClient.build() rather than the injected apiClient.
     */
    fun deleteWorkOrder(workOrderId: Int, isAssigned: Boolean) {
        // Assigned to the user or created and not assigned
        if (isAssigned) {
            // Cancel Assignment - first
            updateLoading(true)
            ApiClient.build().cancelWorkOrderByAssignee(
                workOrderId.toString(),
                object : Callback<BaseResponse<WorkOrderResponse>> {
                    override fun onResponse(
                        call: Call<BaseResponse<WorkOrderResponse>>,
                        response: Response<BaseResponse<WorkOrderResponse>>
                    ) {
                        updateLoading(false)
                        // The cancel counts as done only if the body also holds data; a successful
                        // status with empty data is reported as an error.
                        if (response.isSuccessful && response.body()?.isSuccess == true &&
                            response.body()?.data != null
                        ) {
                            // Cancel Assignment - Done
                            deleteWorkOrder(workOrderId, false)
                        } else viewModelScope.launch {
                            _error.emit(response.message())
                        }
                    }

                    override fun onFailure(
                        call: Call<BaseResponse<WorkOrderResponse>>,
                        t: Throwable
                    ) {
                        updateLoading(false)
                        if (t.message != "closed")
                            viewModelScope.launch { _error.emit(t.message.orEmpty()) }
                    }
                })
        } else {
            // Delete it
            ApiClient.build().deleteWorkOrder(workOrderId, object : Callback<BaseResponse<Boolean>> {
                override fun onResponse(
                    call: Call<BaseResponse<Boolean>>,
                    response: Response<BaseResponse<Boolean>>
                ) {
                    updateLoading(false)
                    // Unlike the cancel step, success here does not depend on the body's data.
                    if (response.isSuccessful && response.body()?.isSuccess == true) {
                        // work order Deleted
                        viewModelScope.launch { _needRefresh.emit(true) }
                    } else viewModelScope.launch { _error.emit(response.message()) }
                }

                override fun onFailure(call: Call<BaseResponse<Boolean>>, t: Throwable) {
                    updateLoading(false)
                    if (t.message != "closed")
                        viewModelScope.launch { _error.emit(t.message.orEmpty()) }
                }
            })
        }

    }

    /**
     * Identifies the work order by a string uuid rather than the numeric id, and applies the same
     * success rule, including non-null data, as the cancel step in deleteWorkOrder.
     */
    fun cancelAssignment(uuid: String) {
        updateLoading(true)
        ApiClient.build().cancelWorkOrderByAssignee(
            uuid,
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<WorkOrderResponse>>,
                    response: Response<BaseResponse<WorkOrderResponse>>
                ) {
                    updateLoading(false)
                    if (response.isSuccessful && response.body()?.isSuccess == true &&
                        response.body()?.data != null
                    ) {
                        // Canceled
                        viewModelScope.launch { _needRefresh.emit(true) }
                    } else viewModelScope.launch { _error.emit(response.message()) }
                }

                override fun onFailure(
                    call: Call<BaseResponse<WorkOrderResponse>>,
                    t: Throwable
                ) {
                    updateLoading(false)
                    if (t.message != "closed")
                        viewModelScope.launch { _error.emit(t.message.orEmpty()) }
                }
            })
    }

    /**
     * Sends the new due date string as given, with no formatting or validation, and asks for a
     * list refresh on success.
     */
    fun addDueDateToWorkOrder(
        workOrderId: Int,
        dueDate: String
    ) {
        updateLoading(true)
        ApiClient.build().extendWorkOrderDueDate(
            workOrderId, dueDate,
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<WorkOrderResponse>>,
                    response: Response<BaseResponse<WorkOrderResponse>>
                ) {
                    updateLoading(false)
                    // Only the HTTP status and isSuccess are checked; the returned work order is
                    // not used.
                    if (response.isSuccessful && response.body()?.isSuccess == true) {
                        viewModelScope.launch { _needRefresh.emit(true) }
                    } else viewModelScope.launch { _error.emit(response.message()) }
                }

                override fun onFailure(
                    call: Call<BaseResponse<WorkOrderResponse>>,
                    t: Throwable
                ) {
                    updateLoading(false)
                    if (t.message != "closed")
                        viewModelScope.launch { _error.emit(t.message.orEmpty()) }
                }
            })
    }

}
