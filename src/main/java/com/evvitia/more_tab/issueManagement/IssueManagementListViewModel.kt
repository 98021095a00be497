/*
 * Drives a paged issue list: each paging source the pager builds reads the current search text,
 * saved issue id and flattened filters, so changes reach the list only with the next source.
 * Filters sit in a state flow that the delete and sort methods replace with copies, while loading,
 * error and adapter-refresh signals go out as shared flows.
 */
package com.evvitia.more_tab.issueManagement

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.evvitia.api.ApiClient
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.binding_version.gallery.MediaViewModel
import com.evvitia.models.Issue
import com.evvitia.models.IssueSort
import com.evvitia.models.IssueStatuses
import com.evvitia.more_tab.issueManagement.filter.FilterModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class IssueManagementListViewModel @Inject constructor(
  stateHandle: SavedStateHandle
) : MediaViewModel() {
  private var searchText: String? = null
  /**
   * Sort picked in the chooser, held until onSortAccepted applies it.
   */
  private var sortTemp: IssueSort? = null
  /**
   * Taken from the saved state under "issue_id_key"; null when absent.
   */
  private var issueId: String? = stateHandle["issue_id_key"]
  val issues: Flow<PagingData<Issue>> = Pager(
    PagingConfig(
      pageSize = 10,
      prefetchDistance = 1,
    )
  ) {
    // The pager calls this factory for each new source, so the values passed here are read at that
    // time, not when the view model is built.
    IssueManagementPagingSource(
      ApiClient.build(),
      searchText,
      prepareFilter(),
      issueId,
    ) { error->
      // A "closed" error is not reported to the UI
      if(error != "closed"){
        // The shared flow has no replay, so an error sent while nothing collects is dropped; a
        // null error is sent as an empty string.
        viewModelScope.launch { _error.emit(error.orEmpty())  }
      }
    }
  }.flow

  private val _loading = MutableSharedFlow<Boolean>()
  val loading: SharedFlow<Boolean> = _loading

  private val _error = MutableSharedFlow<String>()
  val error: SharedFlow<String> = _error

  /**
   * Null means no filter chosen, which makes prepareFilter return null.
   */
  private val _filterData = MutableStateFlow<FiltersData?>(null)
  val filterData: StateFlow<FiltersData?> = _filterData

  private val _updateAdapter = MutableSharedFlow<Boolean>()
  val updateAdapter: SharedFlow<Boolean> = _updateAdapter

  fun updateLoading(isLoading: Boolean) = viewModelScope.launch {
    _loading.emit(isLoading)
  }

  fun setFilterData(filtersData: FiltersData?) = viewModelScope.launch {
    _filterData.emit(filtersData)
  }

  fun clearIssueId(){
    issueId = null
  }

  fun setSearchText(text: String?) {
    // Only stored; the pager picks it up when it creates its next source.
    searchText = text
    viewModelScope.launch {
      _loading.emit(true)
      _updateAdapter.emit(true)
    }
  }

  private fun prepareFilter(): Map<String, String>? {
    return filterData.value?.let { data ->
      val finalFilter = linkedMapOf<String, String>()
      // List entries get indexed keys: two statuses become the status key with "[0]" and "[1]",
      // each mapped to its idStatus.
      data.status.forEachIndexed { index, statuses ->
        finalFilter[FiltersKey.STATUS.key + "[${index}]"] = statuses.idStatus }
      data.priority.forEachIndexed { index, priority ->
        finalFilter[FiltersKey.SEVERITY.key + "[${index}]"] = priority.id.toString() }

      data.dateStart?.let { finalFilter[FiltersKey.DATE_FROM.key] = it }
      data.dateEnd?.let { finalFilter[FiltersKey.DATE_TO.key] = it }

      data.assets.forEachIndexed { index, filter ->
        finalFilter[FiltersKey.ASSET.key + "[${index}]"] = filter.id.toString() }
      data.assignee.forEachIndexed { index, filter ->
        finalFilter[FiltersKey.ASSIGNEE.key + "[${index}]"] = filter.id.toString() }
      data.workflows.forEachIndexed { index, filter ->
        finalFilter[FiltersKey.WORKFLOW.key + "[${index}]"] = filter.id.toString() }
      data.category.forEachIndexed { index, filter ->
        finalFilter[FiltersKey.CATEGORY.key + "[${index}]"] = filter }
      // Order and sort keys are always written when filter data exists.
      data.sort.let { sort ->
        finalFilter[FiltersKey.ORDER.key] = sort.keyOrder
        finalFilter[FiltersKey.SORT.key] = sort.keySort
      }
      finalFilter
    }
  }

  /**
   * Removing a value that is absent yields an equal copy, which the state flow does not re-emit.
   */
  fun deleteStatus(status: IssueStatuses) {
    filterData.value?.let {
      setFilterData(it.copy(status = it.status - status))
    }
  }

  fun deletePriority(priority: WorkOrderTaskPriority) {
    filterData.value?.let {
      setFilterData(it.copy(priority = it.priority - priority))
    }
  }

  fun deleteWorkflows(model: FilterModel) {
    filterData.value?.let {
      setFilterData(it.copy(workflows = it.workflows - model))
    }
  }

  fun deleteCategory(category: String) {
    filterData.value?.let {
      setFilterData(it.copy(category = it.category - category))
    }
  }

  fun deleteAsset(model: FilterModel) {
    filterData.value?.let {
      setFilterData(it.copy(assets = it.assets - model))
    }
  }

  fun deleteAssignee(model: FilterModel) {
    filterData.value?.let {
      setFilterData(it.copy(assignee = it.assignee - model))
    }
  }

  /**
   * Falls back to ReportedNewest's index when no filter data exists.
   */
  fun getSortBy() = filterData.value?.sort?.index ?: IssueSort.ReportedNewest.index

  fun onSortByChanged(sort: IssueSort?) {
    sortTemp = sort
  }

  fun onSortAccepted() = viewModelScope.launch {
    // A null pending sort becomes ReportedNewest; with no filter data, a default FiltersData is
    // emitted and the pending sort is not used.
    filterData.value?.copy(sort = sortTemp ?: IssueSort.ReportedNewest)?.let {
      _filterData.emit(it)
    }?: _filterData.emit(FiltersData())
  }
}
