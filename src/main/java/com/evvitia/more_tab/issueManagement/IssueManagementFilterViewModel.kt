/*
 * Keeps the issue filter selection as one immutable FiltersData value in a StateFlow, starting
 * from the saved state entry "filters_data" or a default instance. Each mutator launches a
 * coroutine in viewModelScope, reads the current value, builds a modified copy and emits it, so
 * collectors always receive whole snapshots. Add and delete helpers work on copied lists, leaving
 * the previous snapshot untouched.
 */
package com.evvitia.more_tab.issueManagement

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.models.IssueStatuses
import com.evvitia.more_tab.issueManagement.filter.FilterModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class IssueManagementFilterViewModel(
    stateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The handle is read only once here; the mutators below update the flow, not the handle.
     */
    private val filtersDataInit = stateHandle.get<FiltersData>("filters_data") ?: FiltersData()
    private val _filterData = MutableStateFlow(filtersDataInit)
    val filterData: StateFlow<FiltersData> = _filterData

    /**
     * With default settings this flow has no replay, so a collector only sees messages emitted
     * after it subscribes.
     */
    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error

    /**
     * Replaces the whole selection with the given instance, without merging it into the current
     * one.
     */
    fun updateFilterData(filtersData: FiltersData) = viewModelScope.launch {
        _filterData.emit(filtersData)
    }

    fun clearDate() = viewModelScope.launch {
        _filterData.emit(filterData.value.copy(dateStart = null, dateEnd = null))
    }

    fun deleteWorkflow(filterModel: FilterModel) = viewModelScope.launch {
        // remove drops only the first element equal to filterModel. If nothing matches, the copy
        // equals the current value, and StateFlow then skips the emission.
        val list = filterData.value.workflows.toMutableList().apply {
            remove(filterModel)
        }
        _filterData.emit(filterData.value.copy(workflows = list))
    }


    fun deleteAsset(filterModel: FilterModel) = viewModelScope.launch {
        val list = filterData.value.assets.toMutableList().apply {
            remove(filterModel)
        }
        _filterData.emit(filterData.value.copy(assets = list))
    }

    fun deleteAssignee(filterModel: FilterModel) = viewModelScope.launch {
        val list = filterData.value.assignee.toMutableList().apply {
            remove(filterModel)
        }
        _filterData.emit(filterData.value.copy(assignee = list))
    }

    fun deleteCategory(category: String) = viewModelScope.launch {
        val list = filterData.value.category.toMutableList().apply {
            remove(category)
        }
        _filterData.emit(filterData.value.copy(category = list))
    }

    // Sort is always kept; assets are kept only when one of them is locked
    fun resetFilters() = viewModelScope.launch {
        val sort = filterData.value.sort
        val list = filterData.value.assets
        // Example: with asset A locked and asset B unlocked, both A and B survive the reset,
        // because the whole list is kept, not only the locked entries.
        if (list.any { it.isLocked }) {
            _filterData.emit(
                FiltersData().copy(
                    assets = list,
                    sort = sort
                )
            )
        } else {
            _filterData.emit(FiltersData().copy(sort = sort))
        }
    }

    fun setDateRange(
        startDate: String,
        endDate: String
    ) = viewModelScope.launch {
        // Both dates are stored as the given strings, with no parsing or ordering check, so an end
        // before the start is accepted.
        _filterData.emit(filterData.value.copy(dateStart = startDate, dateEnd = endDate))
    }

    fun deleteStatus(status: IssueStatuses) = viewModelScope.launch {
        val list = filterData.value.status.toMutableList().apply {
            remove(status)
        }
        _filterData.emit(filterData.value.copy(status = list))
    }

    fun addStatus(status: IssueStatuses) = viewModelScope.launch {
        val list = filterData.value.status.toMutableList().apply {
            // The contains check keeps each status at most once, and new statuses are appended in
            // the order they are added.
            if (!contains(status)) {
                add(status)
            }
        }
        _filterData.emit(filterData.value.copy(status = list))
    }

    fun deletePriority(priority: WorkOrderTaskPriority) = viewModelScope.launch {
        val list = filterData.value.priority.toMutableList().apply {
            remove(priority)
        }
        _filterData.emit(filterData.value.copy(priority = list))
    }

    fun addPriority(priority: WorkOrderTaskPriority) = viewModelScope.launch {
        val list = filterData.value.priority.toMutableList().apply {
            // Same duplicate guard as for statuses. Re-adding an existing priority produces an
            // equal value, which StateFlow does not re-emit.
            if (!contains(priority)) {
                add(priority)
            }
        }
        _filterData.emit(filterData.value.copy(priority = list))
    }


}
