/*
 * Holds issue-list filter, sort and search state for one asset, turns it into a flat string map of
 * request parameters and persists it through Utils under assetId. restoreFilter loads saved or
 * default parameters and decodes them into the fields, onFilterParamsAccepted encodes the fields
 * back and saves them, and onFilterReset clears both; each pushes the result through
 * appliedFilters. getIssues adds a page number to the same map and emits newRefresh. Issue actions
 * call ApiClient and request page 1 again on response. Every flow is a MutableSharedFlow with no
 * replay, so only collectors active at the time receive events.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.issues

import android.content.Context
import android.util.ArraySet
import androidx.lifecycle.viewModelScope
import com.evvitia.RalsatraApp
import com.evvitia.api.ApiClient
import com.evvitia.api.BaseCallback
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.gallery.MediaViewModel
import com.evvitia.models.Issue
import com.evvitia.models.IssueSort
import com.evvitia.models.WorkOrderUser
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

const val PAGE_SIZE = 10

class IssuesListViewModel() : MediaViewModel() {

    companion object {
        /**
         * Keys of filterParams. Status values are stored under indexed keys such as "status[0]",
         * which is why restoreFilter matches them with startsWith.
         */
        private const val SEARCH = "search"
        private const val SORT_BY = "sort"
        private const val ORDER_BY = "order"
        private const val DATE_FROM = "dateFrom"
        private const val DATE_TO = "dateTo"
        private const val STATUS = "status"
        private const val SEVERITY = "severity"
        private const val WORKFLOW = "service_type"
        private const val CATEGORY = "sets"
        private const val ASSIGNEE = "assignee"

        /**
         * Status and severity codes are the same strings the filter fragment sends.
         */
        const val STATUS_OPEN = "0"
        const val STATUS_ASSIGNED = "1"
        const val STATUS_RESOLVED = "2"
        const val STATUS_ACKNOWLEDGED = "10"
        const val STATUS_FIXED = "12"

        const val SEVERITY_HIGH = "1"
        const val SEVERITY_MEDIUM = "2"
        const val SEVERITY_LOW = "3"
    }

    /**
     * Keys every stored filter value, so it must be set before restoreFilter or any save; -1 until
     * then.
     */
    var assetId: Long = -1

    /**
     * A set, so selecting a status twice keeps one entry; its iteration order, not the selection
     * order, decides the status[i] indices.
     */
    val statusFilter: MutableSet<String> = ArraySet()
    /**
     * "" means no severity; null appears only after clearFilter. Both are encoded as "" when
     * accepted.
     */
    var severityFilter: String? = ""
        private set
    var dateFrom: String? = null
        private set
    var dateTo: String? = null
        private set
    /**
     * The map that is emitted as applied filters. The same instance is emitted, so later writes
     * such as the page number or search text show up in it.
     */
    private var filterParams: MutableMap<String, String?> = HashMap()
    var workflowFilter: String? = ""
        private set
    var categoryFilter: String? = ""
        private set
    var assigneeFilter:String? = ""
        private set

    private val sortValues = arrayOf("status", "sets", "days", "reported")
    private var sortBy: IssueSort = IssueSort.ReportedNewest
    private var orderBy: String = IssueSort.ReportedNewest.keyOrder

    /**
     * Index of the current IssueSort, for preselecting the sort option.
     */
    fun getSortBy(): Int = sortBy.index

    /**
     * Refresh signal; the value is always true and the page travels in filterParams.
     */
    private val _newRefresh = MutableSharedFlow<Boolean>()
    val newRefresh: SharedFlow<Boolean> = _newRefresh

    /**
     * Failures: a throwable for network errors, or two nulls when creating a work order is
     * rejected. The response slot is never filled here.
     */
    private val _error = MutableSharedFlow<Pair<Throwable?, BaseResponse<List<Issue>>?>>()
    val error: SharedFlow<Pair<Throwable?, BaseResponse<List<Issue>>?>> = _error

    private val _assigneeList = MutableSharedFlow<List<WorkOrderUser>>()
    val assigneeList: SharedFlow<List<WorkOrderUser>> = _assigneeList

    private val _workOrderId = MutableSharedFlow<Int>()
    val workOrderId: SharedFlow<Int> = _workOrderId


    private val _appliedFilters = MutableSharedFlow<Map<String, String?>>()
    val appliedFilters: SharedFlow<Map<String, String?>> = _appliedFilters

    private val _sortBy = MutableSharedFlow<String>()
    val sortByFlow: SharedFlow<String> = _sortBy

    fun onWorkflowChanged(workflow: String?) {
        workflowFilter = workflow
    }

    fun onCategoryChanged(category: String?) {
        categoryFilter = category
    }

    fun onAssigneeChanged(assignee: String?) {
        assigneeFilter = assignee
    }

    fun onSortByChanged(sort: IssueSort?) {
        // A null sort falls back to ReportedNewest for both the sort key and the order.
        orderBy = sort?.keyOrder ?: IssueSort.ReportedNewest.keyOrder
        sortBy = sort ?: IssueSort.ReportedNewest
    }

    /**
     * Persists the sort and writes it into filterParams without clearing other parameters, then
     * emits the sort name. It emits neither appliedFilters nor a refresh.
     */
    fun onSortAccepted(): Job = viewModelScope.launch {
        Utils.setIssueSortBy(RalsatraApp.getAppContext(), sortBy.keySort, assetId)
        Utils.setIssueOrderBy(RalsatraApp.getAppContext(), orderBy, assetId)
        filterParams[SORT_BY] = sortBy.keySort
        filterParams[ORDER_BY] = orderBy
        _sortBy.emit(sortBy.sortName.toString())
    }

    fun onSearchViewTextChanged(text: String?) {
        // Search text lives only in filterParams, which is why onFilterParamsAccepted copies it
        // across its clear.
        filterParams[SEARCH] = text
    }

    fun onSearchViewClosed() {
        filterParams.remove(SEARCH)
    }

    fun onStatusFilterChanged(status: String, isSelected: Boolean) {
        if (isSelected) statusFilter.add(status)
        else statusFilter.remove(status)
    }

    fun onSeverityFilterChanged(severity: String?) {
        severityFilter = severity
    }

    fun onDateRangeFilterChanged(dateFrom: String?, dateTo: String?) {
        this.dateFrom = dateFrom
        this.dateTo = dateTo
    }

    /**
     * Clearing first drops the page entry; search text, sort and order are re-added after it.
     * Unset filters are stored as empty strings, so every filter key is always present in
     * the emitted map.
     */
    fun onFilterParamsAccepted(context: Context?): Job = viewModelScope.launch {
        val search = filterParams[SEARCH]
        filterParams.clear()
        if (search != null) filterParams[SEARCH] = search
        filterParams[SORT_BY] = sortBy.keySort
        filterParams[ORDER_BY] = orderBy
        // With statusFilter {"0","10"} this adds status[0] and status[1] holding those codes in
        // set order; with none selected a single status="" entry is written instead.
        if (statusFilter.isNotEmpty()) filterParams.putAll(getStatusFilterMap())
        else filterParams[STATUS] = ""

        filterParams[SEVERITY] = severityFilter ?: ""
        filterParams[WORKFLOW] = workflowFilter ?: ""
        filterParams[ASSIGNEE] = assigneeFilter ?: ""
        filterParams[CATEGORY] = categoryFilter ?: ""

        filterParams[DATE_FROM] = dateFrom ?: ""
        filterParams[DATE_TO] = dateTo ?: ""

        // Saved before emitting, so the stored values match what collectors receive.
        saveFilters(context)
        _appliedFilters.emit(filterParams)
    }

    /**
     * Sets fields to "" rather than null and saves them with the changed flag on, so a later
     * restoreFilter loads these empty values instead of the defaults. A new empty map is emitted;
     * filterParams loses its sort and order keys until the next accept.
     */
    fun onFilterReset(context: Context?): Job = viewModelScope.launch {
        severityFilter = ""
        dateFrom = ""
        dateTo = ""
        workflowFilter = ""
        categoryFilter = ""
        assigneeFilter = ""

        statusFilter.clear()
        filterParams.clear()

        saveFilters(context)
        _appliedFilters.emit(HashMap())
    }

    fun restoreFilter(context: Context): Job = viewModelScope.launch {
        // Saved filters once the user has changed them, defaults otherwise
        filterParams = if (Utils.getIssuesFilterWasChanged(context, assetId)) {
            getSavedFilters(context)
        } else {
            getDefaultFilter()
        }

        // statusFilter is not cleared first, so codes already in the set stay there; null values
        // leave the matching field unchanged.
        for (key in filterParams.keys) {
            val value = filterParams[key]
            when {
                key.startsWith(STATUS) -> {
                    value?.let { statusFilter.add(it) }
                }
                key == SEVERITY -> {
                    value?.let { severityFilter = it }
                }
                key == DATE_FROM -> {
                    value?.let { dateFrom = it }
                }
                key == DATE_TO -> {
                    value?.let { dateTo = it }
                }
                key == WORKFLOW -> {
                    value?.let { workflowFilter = it }
                }
                key == CATEGORY -> {
                    value?.let { categoryFilter = it }
                }

                key == ASSIGNEE -> {
                    value?.let { assigneeFilter = it }
                }
                key == SORT_BY -> {
                    value?.let {
                        // An unknown sort key falls back to ReportedNewest; the name is emitted in
                        // its own coroutine so the loop does not suspend.
                        sortBy = IssueSort.values().firstOrNull { item -> item.keySort == value }
                            ?: IssueSort.ReportedNewest

                        viewModelScope.launch {
                            _sortBy.emit(sortBy.sortName.toString())
                        }
                    }
                }
                key == ORDER_BY -> {
                    value?.let {
                        orderBy = it
                    }
                }
            }
        }
        // Emits the same map instance that filterParams now points to.
        _appliedFilters.emit(filterParams)
    }

    /**
     * The page number is written into the shared parameter map before the refresh signal.
     */
    fun getIssues(page: Int): Job = viewModelScope.launch {
        filterParams["page"] = page.toString()
        _newRefresh.emit(true)
    }

    /**
     * acknowledgeIssue, activateIssue and verifyIssue share this pattern: any response, successful
     * or not, triggers a reload of page 1; a failure does not.
     */
    fun setStatusAcknowledged(context: Context?, issueId: Int) {
        ApiClient
            .build()
            .acknowledgeIssue(issueId.toLong(), object : BaseCallback<BaseResponse<*>>(context) {
                override fun onResponse(call: Call<BaseResponse<*>?>?, response: Response<BaseResponse<*>?>?) {
                    super.onResponse(call, response)
                    getIssues(1)
                }
            })
    }

    fun setStatusOpen(context: Context?, issueId: Int) {
        ApiClient
            .build()
            .activateIssue(issueId.toLong(), object : BaseCallback<BaseResponse<*>>(context) {
                override fun onResponse(call: Call<BaseResponse<*>?>?, response: Response<BaseResponse<*>?>?) {
                    super.onResponse(call, response)
                    getIssues(1)
                }
            })
    }

    fun verifyIssue(context: Context?, issueId: Int) {
        ApiClient
            .build()
            .verifyIssue(issueId.toLong(), object : BaseCallback<BaseResponse<*>>(context) {
                override fun onResponse(call: Call<BaseResponse<*>?>?, response: Response<BaseResponse<*>?>?) {
                    super.onResponse(call, response)
                    getIssues(1)
                }
            })
    }

    fun reopenIssue(context: Context?, issueId: Int) {
        ApiClient
            .build()
            .reopenIssue(issueId.toLong(), object : BaseCallback<BaseResponse<*>>(context) {
                override fun onResponse(call: Call<BaseResponse<*>?>?, response: Response<BaseResponse<*>?>?) {
                    super.onResponse(call, response)
                    // The dialog is shown only when HTTP succeeded but the body reports failure;
                    // the list is reloaded either way.
                    if (response?.isSuccessful == true && response.body()?.isSuccess == false) {
                        Utils.showErrorDialog(context, response.body()?.error)
                    }

                    getIssues(1)
                }
            })
    }

    fun assignIssueToUser(context: Context?, issueId: Int, userId: Long, userName: String, userEmail: String, dueDate: String) {
        ApiClient
            .build()
            .assignIssue(issueId.toLong(), userId, userName, userEmail, dueDate, object : BaseCallback<BaseResponse<*>>(context) {
                override fun onResponse(call: Call<BaseResponse<*>?>?, response: Response<BaseResponse<*>?>?) {
                    super.onResponse(call, response)

                    if (response?.isSuccessful == true && response.body()?.isSuccess == false) {
                        Utils.showErrorDialog(context, response.body()?.error)
                    }

                    getIssues(1)
                }
            })
    }

    fun cancelIssueAssignment(context: Context?, issueId: Int) {
        ApiClient
            .build()
            .cancelIssueAssignment(issueId.toLong(), object : BaseCallback<BaseResponse<*>>(context) {
                override fun onResponse(call: Call<BaseResponse<*>?>?, response: Response<BaseResponse<*>?>?) {
                    super.onResponse(call, response)

                    if (response?.isSuccessful == true && response.body()?.isSuccess == false) {
                        Utils.showErrorDialog(context, response.body()?.error)
                    }

                    getIssues(1)
                }
            })
    }

    /**
     * Numbers the selected statuses from 0 in set iteration order; for example {"1","2"} gives
     * status[0] and status[1] holding those codes.
     */
    private fun getStatusFilterMap(): MutableMap<String, String?> {
        val map = HashMap<String, String?>()

        var i = 0
        for (status in statusFilter) {
            map["$STATUS[$i]"] = status
            i++
        }
        return map
    }

    /**
     * Writes every field plus the changed flag, so restoreFilter afterwards prefers these values
     * over the defaults; nullable values are passed as they are.
     */
    private fun saveFilters(context: Context?) {
        Utils.setIssuesFilterWasChanged(context, true, assetId)
        Utils.setIssueStatusFilters(context, statusFilter, assetId)
        Utils.setIssueSeverityFilters(context, severityFilter, assetId)
        Utils.setIssueDateFromFilters(context, dateFrom, assetId)
        Utils.setIssueDateToFilters(context, dateTo, assetId)
        Utils.setIssueWorkflowFilters(context, workflowFilter, assetId)
        Utils.setIssueCategoryFilters(context, categoryFilter, assetId)
        Utils.setIssueAssigneeFilters(context, assigneeFilter, assetId)
        Utils.setIssueSortBy(context, sortBy.keySort, assetId)
        Utils.setIssueOrderBy(context, orderBy, assetId)
    }

    /**
     * Builds the same key layout that onFilterParamsAccepted produces, so restoreFilter decodes
     * saved and default maps the same way.
     */
    private fun getSavedFilters(context: Context): MutableMap<String, String?> {
        val map = HashMap<String, String?>()

        val statusSet = Utils.getIssueStatusFilters(context, assetId)
        for (i in statusSet.indices) {
            map["$STATUS[$i]"] = statusSet.elementAt(i)
        }

        map[DATE_FROM] = Utils.getIssueDateFromFilters(context, assetId)
        map[DATE_TO] = Utils.getIssueDateToFilters(context, assetId)
        map[SEVERITY] = Utils.getIssueSeverityFilters(context, assetId)
        map[WORKFLOW] = Utils.getIssueWorkflowFilters(context, assetId)
        map[CATEGORY] = Utils.getIssueCategoryFilters(context, assetId)
        map[ASSIGNEE] = Utils.getIssueAssigneeFilters(context, assetId)
        map[SORT_BY] = Utils.getIssueSortBy(context, assetId)
        map[ORDER_BY] = Utils.getIssueOrderBy(context, assetId)

        return map
    }

    /**
     * Defaults are the open, assigned and acknowledged statuses, a range from 30 days before today
     * through today, and the ReportedNewest sort.
     */
    private fun getDefaultFilter(): MutableMap<String, String?> {
        val map = HashMap<String, String?>()

        map["status[0]"] = STATUS_OPEN
        map["status[1]"] = STATUS_ASSIGNED
        map["status[2]"] = STATUS_ACKNOWLEDGED

        map[DATE_FROM] = Utils.getNDaysFromToday(-30, "yyyy-MM-dd")
        map[DATE_TO] = Utils.formatToday("yyyy-MM-dd")
        map[SORT_BY] = IssueSort.ReportedNewest.keySort
        map[ORDER_BY] = IssueSort.ReportedNewest.keyOrder

        return map
    }

    fun loadAssignee() {
        ApiClient.build().getAssigneeUsers(object : Callback<BaseResponse<List<WorkOrderUser>>> {
            override fun onResponse(call: Call<BaseResponse<List<WorkOrderUser>>>, response: Response<BaseResponse<List<WorkOrderUser>>>) {
                // A null body emits an empty list. A successful response with empty data and a failed
                // response emit nothing. A network failure emits an error.
                if (response.body() == null) {
                    viewModelScope.launch {
                        _assigneeList.emit(emptyList())
                    }
                    return
                } else if (response.isSuccessful && response.body()!!.isSuccess && !response.body()?.data.isNullOrEmpty()) {
                    response.body()?.data?.let { viewModelScope.launch { _assigneeList.emit(it) } }
                }
            }
            override fun onFailure(call: Call<BaseResponse<List<WorkOrderUser>>>, t: Throwable) {
                viewModelScope.launch {
                    _error.emit(Pair(t, null))
                }
            }
        })
    }

    fun createWorkOrder(issueId: Long){
        // A successful body emits the new id, or nothing when it has none; an unsuccessful
        // response or missing body emits an error with both parts null.
        ApiClient.build().createWorkOrderFromIssues(issueId, object : Callback<BaseResponse<WorkOrderResponse>> {
            override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                val body =  response.body()
                if (response.isSuccessful && body != null && body.isSuccess) {
                    viewModelScope.launch {
                        body.data?.id?.let { _workOrderId.emit(it) }
                    }
                } else {
                    viewModelScope.launch {
                        _error.emit(Pair(null, null))
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                // Failures whose message is exactly "closed" are dropped; all others are emitted
                // as errors.
                if (t.message != "closed") {
                    viewModelScope.launch {
                        _error.emit(Pair(t, null))
                    }
                }
            }
        })
    }

    /**
     * Unlike onFilterReset, sets the fields to null and leaves filterParams, storage and the flows
     * untouched.
     */
    fun clearFilter(){

        assigneeFilter = null

        statusFilter.clear()
        severityFilter = null
        dateFrom = null
        dateTo = null
        workflowFilter = null
        categoryFilter = null

    }

    /**
     * The response is ignored; only failures other than "closed" reach the error flow.
     */
    fun deleteIssueMedia(issueId: Long,mediaId: Long,context: Context?){
        ApiClient.build().deleteIssueAttachment(issueId,mediaId,object : Callback<BaseResponse<String>> {
            override fun onResponse(call: Call<BaseResponse<String>>, response: Response<BaseResponse<String>>) {

            }
            override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
                if (t.message != "closed") {
                    viewModelScope.launch {
                        _error.emit(Pair(t,null))
                    }
                }
            }
        })
    }

}
