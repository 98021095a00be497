/*
 * Holds the user's asset filter selection and loads the option lists (statuses, teams, categories,
 * asset types) that a filter screen offers. loadFiltersData starts four loaders in parallel. Each
 * loader either calls the matching ApiClient method with a Retrofit callback, reads a saved list
 * from OfflineModeManager, or signals errorRetry, and then publishes its result on its own
 * SharedFlow. The selection lives in the private filters field and is replaced only through
 * setFilterData, which the reset and delete methods all call with a modified copy. Every flow
 * except loading is a SharedFlow without replay, so a collector sees only values emitted after it
 * subscribes.
 */
package com.evvitia.assets_list.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.models.CarCategory
import com.evvitia.models.CarGroup
import com.evvitia.models.CarStatus
import com.evvitia.models.VehicleType
import com.evvitia.offline_mode.OfflineModeManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hilt supplies apiClient and the SavedStateHandle; the loaders below use four of apiClient's
 * callback-based methods.
 */
@HiltViewModel
class AssetsFilterViewModel @Inject constructor(
    val apiClient: ApiClient, stateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Emits each selection passed to setFilterData. There is no replay, so a late collector should
     * read currentFilters to get the present selection.
     */
    private val _filterData = MutableSharedFlow<FilterDataAssets>()
    val filterData: SharedFlow<FilterDataAssets> = _filterData

    /**
     * On the online path, default groups are dropped and the rest are sorted by name; on the
     * offline path, the saved list is emitted as it is.
     */
    private val _teams = MutableSharedFlow<List<CarGroup>>()
    val teams: SharedFlow<List<CarGroup>> = _teams

    private val _status = MutableSharedFlow<List<CarStatus>>()
    val status: SharedFlow<List<CarStatus>> = _status


    private val _assetType = MutableSharedFlow<List<VehicleType>>()
    val assetType: SharedFlow<List<VehicleType>> = _assetType
    private val _category = MutableSharedFlow<List<CarCategory>>()
    val category: SharedFlow<List<CarCategory>> = _category

    /**
     * Carries the server's error text, the HTTP status message, or an empty string when a failure
     * has no message.
     */
    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error


    /**
     * Gets one Unit from each loader that has neither internet nor offline mode. All four loaders
     * receive the same flags, so one loadFiltersData call in that state emits four times.
     */
    private val _errorRetry = MutableSharedFlow<Unit>()
    val errorRetry: SharedFlow<Unit> = _errorRetry

    /**
     * Starts false. StateFlow keeps the latest value, so a new collector sees the current state at
     * once, and setting the same value again does not notify collectors.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading


    fun updateLoading(isLoading: Boolean) = viewModelScope.launch {
        _loading.emit(isLoading)
    }

    /**
     * Runs on Dispatchers.IO. The loaders are plain functions that pass results to callbacks or to
     * coroutines launched in viewModelScope. awaitAll therefore finishes once all four have
     * returned, without waiting for their data to be emitted.
     */
    fun loadFiltersData(hasInternet: Boolean, isOfflineMode: Boolean) = viewModelScope.launch(
        Dispatchers.IO
    ) {
        // updateLoading launches its own coroutine, so the true value may be set after the loaders
        // have already started.
        updateLoading(true)
        listOf(
            async { loadCarStatuses(hasInternet, isOfflineMode) },
            async { loadCarTeams(hasInternet, isOfflineMode) },
            async { loadCarCategory(hasInternet, isOfflineMode) },
            async { loadAssetTypes(hasInternet, isOfflineMode) }).awaitAll()
    }

    private fun updateError(errorMessage: String) = viewModelScope.launch {
        _error.emit(errorMessage)
    }

    /**
     * Backs currentFilters and starts as a default FilterDataAssets().
     */
    private var filters = FilterDataAssets()
    val currentFilters: FilterDataAssets
        get() = filters

    fun setFilterData(filtersData: FilterDataAssets) = viewModelScope.launch {
        // The field is assigned before emitting, so currentFilters already returns the new value
        // while emit is suspended waiting for collectors.
        filters = filtersData
        _filterData.emit(filtersData)
    }

    /**
     * Clears the selection but keeps sort and onlyInActiveStatus; every other FilterDataAssets
     * field returns to its default. The two values are read when this coroutine runs.
     */
    fun resetFilters() = viewModelScope.launch {
        val prevSort = filters.sort
        val onlyInActiveStatus = filters.onlyInActiveStatus
        setFilterData(
            FilterDataAssets().copy(
                sort = prevSort, onlyInActiveStatus = onlyInActiveStatus
            )
        )
    }


    /**
     * remove drops only the first entry equal to the given one. If nothing matches, the list is
     * unchanged, but the same selection is still emitted again. setFilterData launches its own
     * coroutine, so filters holds the new list only after that coroutine runs.
     */
    fun deleteStatus(entry: AssetFilterEntry) = viewModelScope.launch {
        val statuses = filters.statuses.toMutableList()
        statuses.remove(entry)
        setFilterData(filters.copy(statuses = statuses))
    }

    /**
     * Follows the same pattern as deleteStatus, applied to the teams list.
     */
    fun deleteTeam(entry: AssetFilterEntry) = viewModelScope.launch {
        val teams = filters.teams.toMutableList()
        teams.remove(entry)
        setFilterData(filters.copy(teams = teams))
    }

    fun deleteCategory(entry: AssetFilterEntry) = viewModelScope.launch {
        val categories = filters.categories.toMutableList()
        categories.remove(entry)
        setFilterData(filters.copy(categories = categories))
    }

    fun deleteAssetType(entry: AssetFilterEntry) = viewModelScope.launch {
        val assetType = filters.assetsType.toMutableList()
        assetType.remove(entry)
        setFilterData(filters.copy(assetsType = assetType))
    }

    // load filter data
    private fun loadCarStatuses(hasInternet: Boolean, isOfflineMode: Boolean) {
        // With hasInternet, the list is requested from the server. Without it, isOfflineMode
        // chooses between the saved list and an errorRetry signal, and no request is made.
        if (hasInternet) {
            apiClient.getStatuses(object : Callback<BaseResponse<List<CarStatus>>> {
                override fun onResponse(
                    call: Call<BaseResponse<List<CarStatus>>>,
                    response: Response<BaseResponse<List<CarStatus>>>
                ) {
                    val apiResponse = response.body()
                    // Data is emitted only when the HTTP status is successful, a body was parsed,
                    // and the body's isSuccess flag is set. In that case the !! requires data to
                    // be present.
                    if (response.isSuccessful && apiResponse != null && apiResponse.isSuccess) {
                        viewModelScope.launch {
                            _status.emit(apiResponse.data!!)
                        }
                    } else {
                        // Uses the server's errorMessage when the body has one; if the body is
                        // missing or has no message, it falls back to the HTTP status message.
                        val errorMessage = apiResponse?.errorMessage ?: response.message()
                        updateError(errorMessage)
                    }
                }

                override fun onFailure(call: Call<BaseResponse<List<CarStatus>>>, t: Throwable) {
                    // A failure whose message is exactly "closed" produces no error emission. Any
                    // other failure is reported, and a null message becomes an empty string.
                    if (t.message != "closed") {
                        updateError(t.message ?: "")
                    }
                }
            })
        } else {
            if (isOfflineMode) {
                // no internet but offline data exist
                val carsStatus = OfflineModeManager.getInstance().savedStatuses
                viewModelScope.launch {
                    _status.emit(carsStatus!!)
                }
            } else {
                viewModelScope.launch {
                    _errorRetry.emit(Unit)
                }
            }
        }
    }


    private fun loadCarTeams(hasInternet: Boolean, isOfflineMode: Boolean) {
        if (hasInternet) {
            apiClient.getGroups(object : Callback<BaseResponse<List<CarGroup>>> {
                override fun onResponse(
                    call: Call<BaseResponse<List<CarGroup>>>,
                    response: Response<BaseResponse<List<CarGroup>>>
                ) {
                    val apiResponse = response.body()
                    if (response.isSuccessful && apiResponse != null && apiResponse.isSuccess) {
                        viewModelScope.launch {
                            // Default groups are dropped before sorting by name, so [Default, Zed,
                            // Alpha] becomes [Alpha, Zed].
                            _teams.emit(apiResponse.data.filter { !it.isDefault }
                                .sortedBy { it.name })
                        }
                    } else {
                        val errorMessage = apiResponse?.errorMessage ?: response.message()
                        updateError(errorMessage)
                    }
                }

                override fun onFailure(call: Call<BaseResponse<List<CarGroup>>>, t: Throwable) {
                    if (t.message != "closed") {
                        updateError(t.message ?: "")
                    }
                }
            })
        } else {
            if (isOfflineMode) {
                // no internet but offline data exist
                val groups = OfflineModeManager.getInstance().savedTeams
                viewModelScope.launch {
                    // Unlike the online path, the saved teams are emitted without removing default
                    // groups or sorting.
                    _teams.emit(groups!!)
                }
            } else {
                viewModelScope.launch {
                    _errorRetry.emit(Unit)
                }
            }
        }
    }

    /**
     * Uses the same three-way choice and error handling as loadCarStatuses, for car categories.
     */
    private fun loadCarCategory(hasInternet: Boolean, isOfflineMode: Boolean) {
        if (hasInternet) {
            apiClient.getCarCategories(object : Callback<BaseResponse<List<CarCategory>>> {
                override fun onResponse(
                    call: Call<BaseResponse<List<CarCategory>>>,
                    response: Response<BaseResponse<List<CarCategory>>>
                ) {
                    val apiResponse = response.body()
                    if (response.isSuccessful && apiResponse != null && apiResponse.isSuccess) {

                        viewModelScope.launch {
                            // Categories are emitted in the order the server returned them, with
                            // no filtering or sorting.
                            _category.emit(apiResponse.data!!)
                        }
                    } else {
                        val errorMessage = apiResponse?.errorMessage ?: response.message()
                        updateError(errorMessage)
                    }
                }

                override fun onFailure(call: Call<BaseResponse<List<CarCategory>>>, t: Throwable) {
                    if (t.message != "closed") {
                        updateError(t.message ?: "")
                    }
                }
            })
        } else {
            if (isOfflineMode) {
                // no internet but offline data exist
                val categories = OfflineModeManager.getInstance().savedAssetCategories
                viewModelScope.launch {
                    _category.emit(categories!!)
                }
            } else {
                viewModelScope.launch {
                    _errorRetry.emit(Unit)
                }
            }
        }
    }


    /**
     * Uses the same three-way choice and error handling as loadCarStatuses, fetching asset types
     * through getVehicleType.
     */
    private fun loadAssetTypes(hasInternet: Boolean, isOfflineMode: Boolean) {
        if (hasInternet) {
            apiClient.getVehicleType(object : Callback<BaseResponse<List<VehicleType>>> {
                override fun onResponse(
                    call: Call<BaseResponse<List<VehicleType>>>,
                    response: Response<BaseResponse<List<VehicleType>>>
                ) {
                    val apiResponse = response.body()
                    if (response.isSuccessful && apiResponse != null && apiResponse.isSuccess) {
                        viewModelScope.launch {
                            _assetType.emit(apiResponse.data!!)
                        }
                    } else {
                        val errorMessage = apiResponse?.errorMessage ?: response.message()
                        updateError(errorMessage)
                    }
                }

                override fun onFailure(call: Call<BaseResponse<List<VehicleType>>>, t: Throwable) {
                    if (t.message != "closed") {
                        updateError(t.message ?: "")
                    }
                }
            })
        } else {
            if (isOfflineMode) {
                // no internet but offline data exist
                val vehicleTypes = OfflineModeManager.getInstance().savedAssetTypes
                viewModelScope.launch {
                    _assetType.emit(vehicleTypes!!)
                }
            } else {
                viewModelScope.launch {
                    _errorRetry.emit(Unit)
                }
            }
        }
    }

    /**
     * Removes a default group only at index 0, changes the passed list in place, and returns that
     * same list. For example, [Default, A] becomes [A], [A, Default] is left unchanged, and an
     * empty list is returned as is.
     */
    private fun findAndRemoveNoneGroup(teams: MutableList<CarGroup>): List<CarGroup> {
        if (teams.size > 0 && teams[0].isDefault) teams.removeAt(0)
        return teams
    }

}
