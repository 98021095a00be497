/*
 * Holds the history screen's filter selection as one HistoryFiltersData value in a StateFlow that
 * the screen reads through filterData. Every public method launches a coroutine in viewModelScope
 * and swaps in a copy of the current value with one field changed. Methods taking a list overwrite
 * that field's whole selection, while delete methods drop one matching item.
 */
package com.evvitia.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

@HiltViewModel
class OrderFilterFragmentVM @Inject constructor(
    val apiClient: ApiClient,
    stateHandle: SavedStateHandle,
) :
    ViewModel() {
    /**
     * Read once at construction and used as the default when the "filters_data" entry is absent;
     * this class never writes changes back to the handle.
     */
    private val filtersDataInit = stateHandle.get<HistoryFiltersData>("filters_data") ?: HistoryFiltersData()
    private val _filterData = MutableStateFlow<HistoryFiltersData>(filtersDataInit)
    val filterData = _filterData.asStateFlow()

    //ERROR SHARED FLOW
    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error

    fun clearDate() = viewModelScope.launch {
        _filterData.update {
            it.copy(
                dateStart = null,
                dateEnd = null
            )
        }
    }

    /**
     * Replaces the workflow selection rather than appending, so an empty list clears it.
     */
    fun addWorkflow(workflows: List<FilterModel>) = viewModelScope.launch {
        _filterData.update {
            it.copy(
                workflows = workflows,
            )
        }
    }

    fun deleteWorkflow(filterModel: FilterModel) = viewModelScope.launch {

        val tempList = filterData.value.workflows.toMutableList()
        // Removes only the first element equal to filterModel; if none matches, the copied value
        // is unchanged.
        tempList.remove(filterModel)
        _filterData.update {
            it.copy(workflows = tempList)
        }
    }

    fun addAssets(assets: List<FilterModel>) = viewModelScope.launch {
        _filterData.update {
            it.copy(
                assets = assets
            )
        }
    }

    fun deleteAsset(filterModel: FilterModel) = viewModelScope.launch {

        val tempList: MutableList<FilterModel> = filterData.value.assets.toMutableList()
        tempList.remove(filterModel)
        val updatedState = filterData.value.copy(assets = tempList)

        _filterData.emit(updatedState)
    }

    fun addCategory(categories: List<FilterModel>) =
        viewModelScope.launch {
            _filterData.update {
                it.copy(
                    category = categories
                )
            }
        }


    fun deleteCategory(category: FilterModel) = viewModelScope.launch {
        val tempState: MutableList<FilterModel> = filterData.value.category.toMutableList()
        tempState.remove(category)
        val updatedState = filterData.value.copy(category = tempState)
        _filterData.emit(updatedState)
    }

    fun addReporter(reporter: List<FilterModel>) = viewModelScope.launch {
        _filterData.update { it.copy(reporter = reporter) }

    }

    fun addReporter(reporter: FilterModel) = viewModelScope.launch {
        val list = filterData.value.reporter.toMutableList()
        // Inserting at index 0 puts the newest reporter first; there is no duplicate check, so
        // adding the same reporter twice lists it twice.
        list.add(0, reporter)

        _filterData.update { it.copy(reporter = list) }

    }

    fun deleteReporter(filterModel: FilterModel) = viewModelScope.launch {
        val list = filterData.value.reporter.toMutableList()
        list.remove(filterModel)
        _filterData.update { it.copy(reporter = list) }

    }


    fun addTeam(team: List<FilterModel>) = viewModelScope.launch {
        _filterData.update { it.copy(team = team) }
    }

    fun deleteTeam(filterModel: FilterModel) = viewModelScope.launch {
        val teamState = filterData.value.team.toMutableList()
        teamState.remove(filterModel)
        _filterData.update { it.copy(team = teamState) }

    }


    fun resetFilters() = viewModelScope.launch {
        // Resets to a fresh default, which clears dates and every list at once; it does not
        // restore the value read from the saved state.
        _filterData.emit(HistoryFiltersData())
    }

    fun setDateRange(startDate: String, endDate: String) =
        viewModelScope.launch {
            // Both bounds are stored as given, with no parsing or order check; clearDate sets both
            // back to null.
            _filterData.update { it.copy(dateStart = startDate, dateEnd = endDate) }
        }
}
