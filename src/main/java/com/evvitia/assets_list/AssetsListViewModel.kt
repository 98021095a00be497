/*
 * Drives a paged asset list screen whose Pager builds a new AssetListPagingSource each time it
 * needs one, reading the current filters and search text through prepareFilter at that moment.
 * Filter edits all go through setFilterData, which replaces the stored filters and emits them on
 * filterData. Sort choices are staged by onSortByChanged and only committed by onSortAccepted.
 * Loading, error, navigation and has-assets signals are shared flows with no replay, so a
 * collector only sees values emitted after it subscribes. checkEmptyList separately requests the
 * first page without filters or search to report whether any assets come back.
 */
package com.evvitia.assets_list

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.evvitia.api.ApiClient
import com.evvitia.assets_list.filter.AssetFilterEntry
import com.evvitia.assets_list.filter.FilterDataAssets
import com.evvitia.assets_list.filter.FilterKeyAssetList
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.vehicles.vehicle_detail.NavigationAssetList
import com.evvitia.models.AssetSort
import com.evvitia.models.Car
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AssetsListViewModel
    @Inject
    constructor(
        @ApplicationContext context: Context,
        val apiClient: ApiClient,
    ) : ViewModel() {
        // Pages are requested ten at a time. Because the offline flag and query map are computed
        // inside the factory, they reflect the state when each paging source is created, not when
        // the view model is built. cachedIn keeps loaded pages for later collectors, and stateIn
        // holds PagingData.empty until the first collector starts the flow.
        val assets: StateFlow<PagingData<Car>> =
            Pager(
                config = PagingConfig(10),
                pagingSourceFactory = {
                    AssetListPagingSource(
                        apiClient = apiClient,
                        filterParams = prepareFilter(),
                        isOffline = !Utils.checkInternetConnection(context),
                        onError = { message ->
                            if (message != "closed") {
                                // The error callback is not a suspending context, so emitting
                                // needs its own coroutine; a message of exactly "closed" is
                                // dropped here, as it is in checkEmptyList.
                                viewModelScope.launch {
                                    _error.emit(message)
                                }
                            }
                        },
                    )
                },
            ).flow
                .cachedIn(viewModelScope)
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.Lazily,
                    initialValue = PagingData.empty(),
                )

        private val _loading = MutableSharedFlow<Boolean>()
        val loading: SharedFlow<Boolean> = _loading

        private val _error = MutableSharedFlow<String?>()
        val error: SharedFlow<String?> = _error

        private val _filterData = MutableSharedFlow<FilterDataAssets>()
        val filterData: SharedFlow<FilterDataAssets> = _filterData

        private val _hasAssets = MutableSharedFlow<Boolean>()
        val hasAssets: SharedFlow<Boolean> = _hasAssets

        private val _navigation = MutableSharedFlow<NavigationAssetList>()
        val navigation: SharedFlow<NavigationAssetList> = _navigation

        // Committed filter state; it is only ever replaced with a new copy, so the paging query
        // sees whichever instance is current when the next paging source is built.
        private var filters = FilterDataAssets()

        fun getFilters() = filters

        // Pending sort choice; if it is still null when the sort is accepted, onSortAccepted falls
        // back to AssetSort.Nickname.
        private var sortTemp: AssetSort? = null

        private var searchText: String? = null

        // Reports the committed sort, not the pending one held in sortTemp.
        val sortBy: Int
            get() = filters.sort.index

        fun setNavigation(navigationAsset: NavigationAssetList) =
            viewModelScope.launch {
                _navigation.emit(navigationAsset)
            }

        fun updateLoading(isLoading: Boolean) =
            viewModelScope.launch {
                _loading.emit(isLoading)
            }

        fun setFilterData(filtersData: FilterDataAssets?) =
            viewModelScope.launch {
                // A null argument changes nothing and emits nothing.
                filtersData?.let {
                    filters = it
                    _filterData.emit(it)
                }
            }

        // Only stores the text and signals loading; the paged list picks up the new text the next
        // time a paging source is created.
        fun setSearchText(text: String?) {
            searchText = text
            viewModelScope.launch {
                _loading.emit(true)
            }
        }

        // Builds the query parameters for the asset list from the current filters and search text.
        private fun prepareFilter(): MutableMap<String, String> {
            // Each list becomes indexed keys, so two statuses with ids 3 and 7 produce the status
            // key with [0] mapped to "3" and [1] mapped to "7". The sort key is always present,
            // the active-status key only when that flag is non-null, and the search key only for
            // non-empty text.
            val data = mutableMapOf<String, String>()
            filters.statuses.forEachIndexed { index, entry ->
                data["${FilterKeyAssetList.STATUS.key}[$index]"] = entry.id.toString()
            }
            filters.teams.forEachIndexed { index, entry ->
                data["${FilterKeyAssetList.TEAM.key}[$index]"] = entry.id.toString()
            }
            filters.categories.forEachIndexed { index, entry ->
                data["${FilterKeyAssetList.CATEGORY.key}[$index]"] = entry.id.toString()
            }
            filters.assetsType.forEachIndexed { index, entry ->
                data["${FilterKeyAssetList.ASSET_TYPE.key}[$index]"] = entry.id.toString()
            }
            data[FilterKeyAssetList.SORT_BY.key] = filters.sort.keySort
            filters.onlyInActiveStatus?.let {
                data[FilterKeyAssetList.ACTIVE_STATUS.key] = it.toString()
            }
            searchText?.let {
                if (it.isNotEmpty()) {
                    data[FilterKeyAssetList.SEARCH.key] = it
                }
            }
            return data
        }

        fun onSortByChanged(sort: AssetSort?) {
            sortTemp = sort
        }

        // The pending sort is applied on top of a copy of the current filters, so the other filter
        // lists stay as they were.
        fun onSortAccepted() =
            viewModelScope.launch {
                setFilterData(
                    filtersData =
                        filters.copy(
                            sort = sortTemp ?: AssetSort.Nickname,
                        ),
                )
            }

        // remove drops the first entry equal to the argument; if none matches, the list is
        // unchanged but the copied filters are still stored and emitted.
        fun deleteStatus(entry: AssetFilterEntry) =
            viewModelScope.launch {
                val statuses = filters.statuses.toMutableList()
                statuses.remove(entry)
                val filter =
                    filters.copy(
                        statuses = statuses,
                    )
                setFilterData(filtersData = filter)
            }

        fun deleteTeam(entry: AssetFilterEntry) =
            viewModelScope.launch {
                val teams = filters.teams.toMutableList()
                teams.remove(entry)
                val filter =
                    filters.copy(
                        teams = teams,
                    )
                setFilterData(filtersData = filter)
            }

        fun deleteCategory(entry: AssetFilterEntry) =
            viewModelScope.launch {
                val categories = filters.categories.toMutableList()
                categories.remove(entry)
                val filter =
                    filters.copy(
                        categories = categories,
                    )
                setFilterData(filtersData = filter)
            }

        fun deleteAssetType(entry: AssetFilterEntry) =
            viewModelScope.launch {
                val assetsType = filters.assetsType.toMutableList()
                assetsType.remove(entry)
                val filter =
                    filters.copy(
                        assetsType = assetsType,
                    )
                setFilterData(filtersData = filter)
            }

        // Requests the first unfiltered page to find out whether any assets exist at all.
        fun checkEmptyList() =
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val queryData = mutableMapOf<String, String>()
                    // Only the page number and ascending order are sent, so the current filters
                    // and search text do not affect the answer.
                    queryData[FilterKeyAssetList.PAGE.key] = 1.toString()
                    queryData[FilterKeyAssetList.ORDER.key] = "asc"
                    val response = apiClient.getAssets(queryData).execute()
                    // An HTTP error status or a null body is reported as an error, not as an empty
                    // list.
                    if (!response.isSuccessful || response.body()?.isSuccess() != true) {
                        // With a null body the message is null, which is not "closed", so an empty
                        // string is emitted as the error.
                        if (response.body()?.errorMessage != "closed") {
                            _error.emit(response.body()?.errorMessage ?: "")
                        }
                    } else {
                        // A null car list counts as no assets and emits false.
                        _hasAssets.emit(response.body()?.cars?.isNotEmpty() ?: false)
                    }
                } catch (e: Throwable) {
                    // An exception without a message emits null, which the nullable error flow
                    // allows.
                    if (e.message != "closed") {
                        _error.emit(e.message)
                    }
                }
            }
    }
