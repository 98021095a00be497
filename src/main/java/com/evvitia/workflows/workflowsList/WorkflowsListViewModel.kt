/*
 * Loads the signed-in user, works out which vehicle (asset) is selected, and builds the
 * categorized workflow list for that vehicle, from the network when online or from
 * OfflineModeManager's saved data when offline. Every asset lookup (saved-state id, assigned car,
 * or scanned code) ends in tryAssignAsset, which either emits an out-of-service error or stores
 * the asset's id, type and name and emits it on vehicle. getWorkflows reads filters and
 * assignedAssetID, fetches available workflows, may chain getPausedWorkflows to prepend paused
 * ones, and emits the result of toCategories on visibleWorkflows. Because getWorkflows sends
 * assignedAssetID or -1, an asset resolved before it runs narrows the request, and one resolved
 * later does not. Offline, the saved services are matched against the current vehicle by behavior
 * and by the first asset rule of each service.
 */
package com.evvitia.workflows.workflowsList

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.CarResponse
import com.evvitia.api.models.GetCarsResponse
import com.evvitia.api.models.OfflineService
import com.evvitia.binding_version.getNicknameYearMakeModel
import com.evvitia.binding_version.Utils
import com.evvitia.models.Car
import com.evvitia.models.Profile
import com.evvitia.models.RequestData
import com.evvitia.models.Service
import com.evvitia.offline_mode.OfflineModeManager
import com.evvitia.workOrders.workOrder.SERVER_ERROR_CODE
import com.evvitia.workflows.workflowsList.adapters.CategorizedWorkflowListItem
import com.evvitia.workflows.workflowsList.adapters.WorkflowCategoryItem
import com.evvitia.workflows.workflowsList.adapters.WorkflowItem
import com.evvitia.workflows.workflowsList.filter.FilterData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Starting value of the vehicle flow, kept apart from null, which means no asset.
 */
val INITIALIZATION_ASSET = Car()

/**
 * Injected by Hilt. The SavedStateHandle supplies the asset id and offline flag under fixed keys.
 * The application context is used for string resources and for the Utils and OfflineModeManager
 * calls that read or write stored settings.
 */
@HiltViewModel
class WorkflowsListViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle,
                                                 @ApplicationContext private val context: Context,
                                                 val apiClient: ApiClient) : ViewModel() {

    // When true, getWorkflows also asks for paused workflows if the status filter is empty or
    // includes PAUSED; it starts as true.
    private var isPauseEnabled = true
    // When true, onAssetScanned always goes through searchOrCreateAssetByVin, before the online
    // and offline branches are considered.
    private var isScanToStartEnabled = false
    // Set from the profile settings in getUserDetails; toCategories then expands every category
    // instead of only a lone one.
    private var listForceExpanded = false

    /** Workflows section properties **/
    private var userId = -1L
    // Rebuilt by each getWorkflows run and then extended in place by getPausedWorkflows, so paused
    // items are merged into the same list the available request filled.
    private var workflows = mutableListOf<Service>()
    // A null or 0 id makes tryDisplayAsset fall back to the assigned asset; any other value is
    // loaded directly.
    val assetId: Long? = savedStateHandle.get<Long>("asset_bundle_key")
    var isOffline: Boolean = savedStateHandle.get<Boolean>("is_offline_key") ?: false
        private set
    // Read by getWorkflows for the status and category filters; setFilterData keeps it and
    // filterData in step.
    var filters: FilterData = FilterData()

    // A SharedFlow with no replay, so a profile emitted before any collector subscribes is not
    // delivered later.
    private val _user = MutableSharedFlow<Profile>()
    val user: SharedFlow<Profile> = _user

    private val _error = MutableSharedFlow<WorkflowsListError>()
    val error: SharedFlow<WorkflowsListError> = _error

    private val _loading = MutableSharedFlow<Boolean>()
    val loading: SharedFlow<Boolean> = _loading

    private val _workflowsLoading = MutableSharedFlow<Boolean>()
    val workflowsLoading: SharedFlow<Boolean> = _workflowsLoading

    // Starts at INITIALIZATION_ASSET so collectors can tell "not loaded yet" apart from null,
    // which is emitted when there is no asset.
    private val _vehicle = MutableStateFlow<Car?>(INITIALIZATION_ASSET)
    val vehicle: StateFlow<Car?> = _vehicle

    private val _visibleWorkflows = MutableStateFlow<List<CategorizedWorkflowListItem>>(emptyList())
    val visibleWorkflows: StateFlow<List<CategorizedWorkflowListItem>> = _visibleWorkflows

    private val _filterData = MutableStateFlow(FilterData())
    val filterData: StateFlow<FilterData> = _filterData

    // Written together by saveAssignedAsset and cleared together by clearSelectedAsset;
    // getWorkflows and getPausedWorkflows send assignedAssetID, or -1 when it is null.
    var assignedAssetID: Long? = null
    var assignedAssetName: String? = null
    var assignedAssetTypeId: Long? = null

    // Launches its own coroutine and returns the Job, so callers that wrap it in another launch
    // only add one more coroutine.
    fun updateLoading(isLoading: Boolean) = viewModelScope.launch { _loading.emit(isLoading) }

    fun updateWorkflowsLoading(isLoading: Boolean) = viewModelScope.launch { _workflowsLoading.emit(isLoading) }

    fun setPauseEnabled(enabled: Boolean) {
        this.isPauseEnabled = enabled
    }

    fun setScanToStartEnabled(enabled: Boolean) {
        this.isScanToStartEnabled = enabled
    }

    fun setIsOffline(offline: Boolean) {
        this.isOffline = offline
    }

    // The field is assigned before getWorkflows so the new request already uses these filters; the
    // flow is updated afterwards for observers.
    fun setFilterData(filters: FilterData) {
        this.filters = filters
        getWorkflows()

        viewModelScope.launch { _filterData.emit(filters) }
    }

    // Online, only an HTTP success whose body has success set updates userId and listForceExpanded
    // and emits the profile. An unsuccessful response emits nothing, and a failure only clears
    // loading. Offline, the saved profile is emitted when one exists.
    fun getUserDetails() {
        if (!isOffline) {
            apiClient.getUserDetails(object : Callback<Profile> {

                override fun onResponse(call: Call<Profile>, response: Response<Profile>) {
                    val profile = response.body()

                    if (response.isSuccessful && profile != null && profile.success)
                    {
                        userId = profile.id
                        // Takes effect the next time toCategories runs; a list already emitted
                        // keeps its expansion.
                        listForceExpanded = profile.settings?.forceWorkflowsListExpanded ?: false
                        viewModelScope.launch { _user.emit(profile) }
                    }
                }

                override fun onFailure(call: Call<Profile>, t: Throwable) {
                    viewModelScope.launch { updateLoading(false) }
                }
            })
        } else {
            viewModelScope.launch {
                val user = OfflineModeManager.getInstance().getSavedProfile()
                if (user != null) {
                    _user.emit(user)
                }
            }
        }
    }

    // Entry point for an asset picked by the user; it goes through the same inactive-status check
    // as every other lookup.
    fun onAssetChanged(asset: Car) {
        tryAssignAsset(asset)
    }

    // A null scan is ignored. With scan-to-start on, the code is sent to searchOrCreateAssetByVin
    // whatever the offline flag. Otherwise an online scan is resolved by id or search, and an
    // offline scan is matched against the saved assets.
    fun onAssetScanned(scanData: String?) {
        scanData?.let {
            if (isScanToStartEnabled) {
                ApiClient.build().searchOrCreateAssetByVin(it, object : Callback<BaseResponse<Car>?> {
                            override fun onResponse(call: Call<BaseResponse<Car>?>, response: Response<BaseResponse<Car>?>) {
                                if (!response.isSuccessful || response.body()?.isSuccess != true) {
                                    // A successful HTTP response carrying error code 101 shows the
                                    // not-exist message. Every other failure only clears loading.
                                    if (response.isSuccessful && response.body()?.errorCode == 101) {
                                        viewModelScope.launch {
                                            updateLoading(false)
                                            _error.emit(
                                                    WorkflowsListLocalizedError(R.string.not_exist_vehicle)
                                            )
                                        }
                                    } else {
                                        viewModelScope.launch {
                                            updateLoading(false)
                                        }
                                    }
                                } else {
                                    response.body()?.data?.let { tryAssignAsset(it) }
                                }
                            }

                            override fun onFailure(call: Call<BaseResponse<Car>?>, t: Throwable) {
                                viewModelScope.launch {
                                    updateLoading(false)
                                }
                            }
                        }
                )
            } else if (!isOffline) {
                // Digits-only text is tried as an id first, then as a search key. For example, "
                // 1234 " is trimmed to "1234" and looked up as id 1234, and if no car comes back
                // "1234" is searched. Text such as "ABC123" goes straight to the search.
                if (TextUtils.isDigitsOnly(it.trim())) {
                    getAssetById(it.trim().toLong(), { asset ->
                        if (asset != null) {
                            tryAssignAsset(asset)
                        } else {
                            // Reuses the trimmed scan text, which equals it.trim() here, so the
                            // fallback search uses the same key as the id lookup.
                            searchAsset(scanData.trim(), { foundAsset ->
                                if (foundAsset != null) {
                                    tryAssignAsset(foundAsset)
                                } else {
                                    viewModelScope.launch {
                                        updateLoading(false)
                                        _error.emit(
                                                WorkflowsListLocalizedError(R.string.not_exist_vehicle)
                                        )
                                    }
                                }
                            })
                        }
                    })
                } else {
                    searchAsset(it.trim(), { asset ->
                        if (asset != null) {
                            tryAssignAsset(asset)
                        } else {
                            viewModelScope.launch {
                                updateLoading(false)
                                _error.emit(
                                        WorkflowsListLocalizedError(R.string.not_exist_vehicle)
                                )
                            }
                        }
                    })
                }
            } else {
                // Runs only when offline mode is enabled and data has been saved; otherwise the
                // scan produces no emission at all.
                if (Utils.isOfflineModeEnabled(context) && OfflineModeManager.getInstance().hasSavedData()) {
                    var carFound: Car? = null
                    val carList = OfflineModeManager.getInstance().getSavedAssets()
                    if (carList != null) {
                        for (car in carList) {
                            // Compares the untrimmed scan text with the VIN or with the id
                            // rendered as a string; the first matching car in the saved list wins.
                            if (car.vin == scanData || car.id.toString() == scanData) {
                                carFound = car
                                break
                            }
                        }
                    }
                    if (carFound != null) {
                        tryAssignAsset(carFound)
                    } else {
                        viewModelScope.launch {
                            updateLoading(false)
                            _error.emit(
                                    WorkflowsListLocalizedError(R.string.not_exist_vehicle)
                            )
                        }
                    }
                }
            }
        }
    }

    // Has three paths: an online request when not offline and logged in, an empty or paused-only
    // list when AVAILABLE is filtered out, and the saved services otherwise. workflowsLoading is
    // set here and cleared by whichever path finishes last.
    fun getWorkflows() {
        updateLoading(false)
        updateWorkflowsLoading(true)

        if (!isOffline && Utils.isLogged(context)) {
            // Available workflows are fetched only when the status filter is empty or includes
            // AVAILABLE.
            if (filters.status.isEmpty() || filters.status.contains(WorkflowStatus.AVAILABLE)) {
                // Sends the selected asset (or -1), the location held on MainActivity, and the
                // category filter.
                ApiClient.build().getWorkflowsList(
                        assignedAssetID ?: -1, MainActivity.latitude, MainActivity.longitude, filters.category,
                        object : Callback<BaseResponse<List<Service>>> {

                            override fun onResponse(call: Call<BaseResponse<List<Service>>>, response: Response<BaseResponse<List<Service>>>) {
                                if (!(response.isSuccessful && response.body()?.isSuccess == true)) {
                                    viewModelScope.launch { updateLoading(false) }
                                    updateWorkflowsLoading(false)
                                } else {
                                    // A fresh list is created, so paused items from a previous run
                                    // are dropped before the new ones are added.
                                    workflows = mutableListOf()
                                    workflows.addAll(response.body()?.data ?: emptyList())

                                    // isOffline is checked again because it may have been changed
                                    // through setIsOffline while the request was running.
                                    if (isPauseEnabled && (filters.status.contains(WorkflowStatus.PAUSED) || filters.status.isEmpty()) && !isOffline) {
                                        // Login is rechecked too; if it no longer holds, the
                                        // available list is shown without paused items.
                                        if (Utils.isLogged(context)) {
                                            getPausedWorkflows()
                                        } else {
                                            viewModelScope.launch { _visibleWorkflows.emit(workflows.toCategories()) }
                                            updateWorkflowsLoading(false)
                                        }
                                    } else {
                                        viewModelScope.launch { _visibleWorkflows.emit(workflows.toCategories()) }
                                        updateWorkflowsLoading(false)
                                    }
                                }
                            }

                            // Clears workflowsLoading in every case but emits no new list, so the
                            // previous one stays visible.
                            override fun onFailure(call: Call<BaseResponse<List<Service>>>, t: Throwable) {
                                // A "closed" message means the request was cancelled, so no error is shown
                                if (t.message != "closed") {
                                    viewModelScope.launch { updateLoading(false) }
                                }
                                updateWorkflowsLoading(false)
                            }
                        }
                )
            } else {
                // Here the status filter is non-empty and lacks AVAILABLE, so paused items are
                // fetched only when PAUSED is listed explicitly. For example, a filter of {PAUSED}
                // shows only paused workflows, while {COMPLETED} shows an empty list.
                workflows = mutableListOf()
                if (isPauseEnabled && filters.status.contains(WorkflowStatus.PAUSED)) {
                    getPausedWorkflows()
                } else {
                    viewModelScope.launch { _visibleWorkflows.emit(workflows.toCategories()) }
                    updateWorkflowsLoading(false)
                }
            }
        } else {
            // Offline or logged out, the saved services are used only when offline mode is enabled
            // and data exists; otherwise no list is emitted and only workflowsLoading is cleared.
            if (Utils.isOfflineModeEnabled(context) && OfflineModeManager.getInstance().hasSavedData()) {
                var services = OfflineModeManager.getInstance().getSavedServices()
                services?.let { data ->
                    services = filterServices(data, _vehicle.value)

                    workflows = mutableListOf()
                    workflows.addAll(Utils.offlineServicesToServices(services!!))

                    // Keeps a service only when its category id equals one of the selected
                    // categories' ids; an empty category filter keeps them all.
                    if (filters.category.isNotEmpty()) {
                        workflows = workflows.filter { service ->
                            filters.category.any { category ->
                                service.category?.id == category.id
                            }
                        }.toMutableList()
                    }

                    viewModelScope.launch { _visibleWorkflows.emit(workflows.toCategories()) }
                }
            }

            // Runs on both offline sub-branches, so the workflows spinner is cleared even when
            // nothing was emitted.
            updateWorkflowsLoading(false)
        }
    }

    // Always ends by emitting the current workflows list (unless the call was cancelled), so the
    // available items already gathered are still shown when the paused request fails or returns
    // nothing.
    private fun getPausedWorkflows() {
        updateWorkflowsLoading(true)
        ApiClient.build().getPausedWorkflowsList(
                assignedAssetID ?: -1, filters.category, object : Callback<BaseResponse<List<RequestData>>> {

            override fun onResponse(call: Call<BaseResponse<List<RequestData>>>, response: Response<BaseResponse<List<RequestData>>>) {
                if (!(response.isSuccessful && response.body()?.isSuccess == true)) {
                    viewModelScope.launch {
                        _visibleWorkflows.emit(workflows.toCategories())
                        updateWorkflowsLoading(false)
                    }
                } else {
                    response.body()?.let {
                        // Only resumable requests are shown.
                        if (it.data.isNotEmpty()) {
                            // Each resumable request becomes a Service so it can share the list
                            // and the category grouping with the available workflows.
                            val requestServices = it.data.asSequence().filter { data ->
                                data.isResumeable } .map { eachRequest ->
                                    val service = Service()
                                    // id holds the request's type so the item refers to its
                                    // workflow, while requestId keeps the paused request itself.
                                    service.id = eachRequest.requestType
                                    service.requestId = eachRequest.id
                                    service.name = eachRequest.serviceName
                                    service.icon = eachRequest.serviceIcon
                                    service.userId = eachRequest.userId
                                    service.username = eachRequest.userName
                                    service.overdueDate = eachRequest.overdueTo
                                    // Paused workflows are sorted before the others
                                    service.priority = -1000
                                    service.category = eachRequest.category
                                    service
                                }.toList()
                            // Both branches put the paused items at the front; inserting at 0 into
                            // an empty list gives the same result as addAll.
                            if (workflows.isEmpty()) {
                                workflows.addAll(requestServices)
                            } else {
                                workflows.addAll(0, requestServices)
                            }
                            viewModelScope.launch {
                                _visibleWorkflows.emit(workflows.toCategories())
                                updateWorkflowsLoading(false)
                            }
                        } else {
                            viewModelScope.launch {
                                _visibleWorkflows.emit(workflows.toCategories())
                                updateWorkflowsLoading(false)
                            }
                        }
                    }
                }
            }

            // On a cancelled call nothing is emitted and only workflowsLoading is cleared; any
            // other failure re-emits the list built so far.
            override fun onFailure(call: Call<BaseResponse<List<RequestData>>>, t: Throwable) {
                // A "closed" message means the request was cancelled, so no error is shown
                if (t.message != "closed") {
                    viewModelScope.launch { _visibleWorkflows.emit(workflows.toCategories()) }
                    viewModelScope.launch { updateLoading(false) }
                }
                updateWorkflowsLoading(false)
            }
        })
    }

    // Online, a failed or unsuccessful response only clears loading, with no error emitted, and a
    // successful one goes to tryAssignAsset. Offline, the saved asset is used, or the not-exist
    // error is emitted when it is missing.
    fun getAsset(assetId: Long) {
        if (!isOffline) {
            updateLoading(true)
            ApiClient.build().getCarDetails(assetId, object : Callback<CarResponse?> {
                        override fun onResponse(call: Call<CarResponse?>, response: Response<CarResponse?>) {
                            if (!response.isSuccessful || response.body() == null || response.body()?.isSuccess != true) {
                                if (response.code() == SERVER_ERROR_CODE) {
                                    viewModelScope.launch { updateLoading(false) }
                                } else {
                                    viewModelScope.launch { updateLoading(false) }
                                }
                            } else {
                                response.body()?.car?.let { tryAssignAsset(it) }
                            }
                        }

                        override fun onFailure(call: Call<CarResponse?>, t: Throwable) {
                            // A "closed" message means the request was cancelled, so no error is shown
                            if (t.message != "closed") {
                                viewModelScope.launch { updateLoading(false) }
                            }
                        }
                    }
            )
        } else {
            if (Utils.isOfflineModeEnabled(context) && OfflineModeManager.getInstance()
                            .hasSavedData()) {
                val car = OfflineModeManager.getInstance().getAsset(assetId)
                if (car != null) {
                    tryAssignAsset(car)
                } else {
                    viewModelScope.launch {
                        updateLoading(false)
                        _error.emit(
                                WorkflowsListLocalizedError(R.string.not_exist_vehicle)
                        )
                    }
                }
            }
        }
    }

    // For example, a saved-state id of 42 loads car 42, while an id of 0 or none loads the user's
    // assigned car.
    fun tryDisplayAsset() {
        if (assetId != null) {
            if (assetId != 0L) {
                getAsset(assetId!!)
            } else {
                getAssignedAsset()
            }
        } else {
            getAssignedAsset()
        }
    }

    // Marks the returned car as assigned so an out-of-service error can carry that flag. A
    // response without a car clears the stored asset and emits null to mean "no asset", which is
    // different from a failed call, where only loading is cleared.
    fun getAssignedAsset() {
        if (!isOffline) {
            updateLoading(true)
            ApiClient.build().getAssignedCar(object : Callback<BaseResponse<Car>?> {
                        override fun onResponse(call: Call<BaseResponse<Car>?>, response: Response<BaseResponse<Car>?>) {
                            if (!response.isSuccessful || response.body()?.isSuccess != true) {
                                viewModelScope.launch { updateLoading(false) }
                            } else {
                                val assignedAsset = response.body()?.data
                                if (assignedAsset != null) {
                                    assignedAsset.isAssigned = true
                                    tryAssignAsset(assignedAsset)
                                } else {
                                    viewModelScope.launch {
                                        updateLoading(false)
                                        saveAssignedAsset(null)
                                        _vehicle.emit(null)
                                    }
                                }
                            }
                        }

                        override fun onFailure(call: Call<BaseResponse<Car>?>, t: Throwable) {
                            viewModelScope.launch { updateLoading(false) }
                        }
                    }
            )
        } else {
            if (Utils.isOfflineModeEnabled(context) && OfflineModeManager.getInstance().hasSavedData()) {
                // Offline, a non-zero saved-state id takes precedence; otherwise the last asset
                // kept by OfflineModeManager is used.
                val car = if (assetId != null && assetId != 0L) OfflineModeManager.getInstance().getAsset(assetId!!) else
                    OfflineModeManager.getInstance().getLastAsset(context)

                if (car != null) {
                    tryAssignAsset(car)
                } else {
                    viewModelScope.launch {
                        updateLoading(false)
                        saveAssignedAsset(null)
                        _vehicle.emit(null)
                    }
                }
            }
        }
    }

    // Clears only the in-memory fields and the vehicle flow; the id and name stored through Utils
    // by saveAssignedAsset are left as they are.
    fun clearSelectedAsset() {
        assignedAssetName = null
        assignedAssetID = null
        assignedAssetTypeId = null

        viewModelScope.launch {
            updateLoading(false)
            _vehicle.emit(null)
        }
    }

    // Reports the car on any HTTP success, without checking the body's success flag, and null on
    // error or failure, so the caller can fall back to a search.
    private fun getAssetById(assetId: Long, onResultListener: (Car?) -> Unit) {
        ApiClient.build().getCarDetails(assetId, object : Callback<CarResponse?> {
            override fun onResponse(call: Call<CarResponse?>, response: Response<CarResponse?>) {
                onResultListener(if (response.isSuccessful) response.body()?.car else null)
            }

            override fun onFailure(call: Call<CarResponse?>, t: Throwable) {
                onResultListener(null)
            }
        })
    }

    // Takes the first match of the search, or null when the response failed or the list is empty.
    private fun searchAsset(searchKey: String, onResultListener: (Car?) -> Unit) {
        ApiClient.build().getSearchedCars(searchKey, object : Callback<GetCarsResponse?> {
            override fun onResponse(call: Call<GetCarsResponse?>, response: Response<GetCarsResponse?>) {
                onResultListener(if (response.isSuccessful) response.body()?.cars?.firstOrNull() else null)
            }

            override fun onFailure(call: Call<GetCarsResponse?>, t: Throwable) {
                onResultListener(null)
            }
        })
    }

    // Like searchAsset, but it returns the data of the search-or-create call on any HTTP success
    // and null otherwise.
    private fun searchOrCreateAsset(searchKey: String, onResultListener: (Car?) -> Unit) {
        ApiClient.build().searchOrCreateAssetByVin(searchKey, object : Callback<BaseResponse<Car>?> {
            override fun onResponse(call: Call<BaseResponse<Car>?>, response: Response<BaseResponse<Car>?>) {
                onResultListener(if (response.isSuccessful) response.body()?.data else null)
            }

            override fun onFailure(call: Call<BaseResponse<Car>?>, t: Throwable) {
                onResultListener(null)
            }
        })
    }

    // Every asset source ends here. A car whose status exists and is inactive emits an error and
    // leaves both the selection and the vehicle flow unchanged; a car with no status at all is
    // accepted.
    private fun tryAssignAsset(asset: Car) {
        if (asset.carStatus != null && !asset.carStatus!!.isActive) {
            viewModelScope.launch {
                updateLoading(false)
                _error.emit(
                        WorkflowsListLocalizedError(R.string.out_of_service_asset_error_message, asset.isAssigned)
                )
            }
        } else {
            saveAssignedAsset(asset)
            viewModelScope.launch {
                updateLoading(false)
                _vehicle.emit(asset)
            }
        }
    }

    // A null asset clears all three fields and stores -1 as the id through Utils.
    private fun saveAssignedAsset(asset: Car?) {
        assignedAssetID = asset?.id
        assignedAssetTypeId = asset?.vehicleType?.id
        assignedAssetName = asset?.getNicknameYearMakeModel()

        Utils.saveAssignedAssetId(context, asset?.id ?: -1)
        Utils.saveAssignedAssetName(context, asset?.getNicknameYearMakeModel())
    }

    // With no car, only services carrying the "less" behavior are kept. Otherwise the behavior
    // comes from the car: vehicle type 10 gives "heavy", type 1 gives "roo", an empty VIN gives
    // "vehicle", and any other car gives "vin". The services are then checked against the first
    // rule's asset conditions.
    private fun filterServices(services: List<OfflineService>, car: Car?): List<OfflineService> {
        val result = mutableListOf<OfflineService>()
        if (car != null) {
            val vehicleType = car.vehicleTypeId
            val carStatusId = car.carStatusId
            val carId = car.id
            val carGroups = car.groups
            val behavior: String = if (car.vehicleType
                            ?.type == 10) {
                "heavy"
            } else if (car.vehicleType?.type == 1) {
                "roo"
            } else if (car.vin.isNullOrEmpty()) {
                "vehicle"
            } else {
                "vin"
            }
            for (service in filterByBehaviour(services, behavior)) {
                // A service with no rules, or whose first rule has no asset rule, is available for
                // every car; only rules[0] is ever read.
                if (service.rules.isEmpty()) {
                    result.add(service)
                } else {
                    val rule = service.rules[0].assetRule
                    if (rule == null) {
                        result.add(service)
                    } else {
                        // Checks run in the order type, status, group, id, and the first one that
                        // passes adds the service and skips the rest. A service is left out only
                        // if no check passes, including when every sub-rule is null. For example,
                        // with an include type rule [3] and a car of type 5 the type check fails;
                        // an exclude status rule [7] with car status 2 then passes, and the
                        // service is added.
                        if (rule.typeRule != null) {
                            val typeRule = rule.typeRule
                            if (typeRule!!.isExclude) {
                                if (!typeRule.ids.contains(vehicleType)) {
                                    result.add(service)
                                    continue
                                }
                            } else if (typeRule.ids.contains(vehicleType)) {
                                result.add(service)
                                continue
                            }
                        }
                        if (rule.statusRule != null) {
                            val statusRule = rule.statusRule
                            if (statusRule!!.isExclude) {
                                if (!statusRule.ids.contains(carStatusId)) {
                                    result.add(service)
                                    continue
                                }
                            } else if (statusRule.ids.contains(carStatusId)) {
                                result.add(service)
                                continue
                            }
                        }
                        // The group check is skipped when the car has no groups. Group ids are
                        // compared as strings against the rule's ids.
                        if (rule.groupRule != null && carGroups != null) {
                            val groupRule = rule.groupRule
                            if (groupRule!!.isExclude) {
                                var contains = false
                                for (carGroup in carGroups) {
                                    if (groupRule.ids.contains(carGroup.id.toString())) {
                                        contains = true
                                        break
                                    }
                                }
                                if (!contains) {
                                    result.add(service)
                                    continue
                                }
                            } else {
                                var contains = false
                                for (carGroup in carGroups) {
                                    if (groupRule.ids.contains(carGroup.id.toString())) {
                                        contains = true
                                        break
                                    }
                                }
                                if (contains) {
                                    result.add(service)
                                    continue
                                }
                            }
                        }
                        // Like the type and status rules, a passing group rule adds the service and
                        // stops the checks; the id rule is the last check.
                        if (rule.idRule != null) {
                            // As the last check it needs no continue. The car id is compared as a
                            // string, so id 12 matches "12".
                            val idRule = rule.idRule
                            if (idRule!!.isExclude) {
                                if (!idRule.ids.contains(carId.toString())) {
                                    result.add(service)
                                }
                            } else if (idRule.ids.contains(carId.toString())) {
                                result.add(service)
                            }
                        }
                    }
                }
            }
            return result
        }
        return filterByBehaviour(services, "less")
    }

    // Services whose only behavior is "less" are always kept. Others are kept when their list
    // holds the requested behavior, and one already in the result by equality is not added again.
    private fun filterByBehaviour(services: List<OfflineService>, behavior: String): List<OfflineService> {
        val result: MutableList<OfflineService> = ArrayList()
        for (service in services) {
            if (service.behaviors.size == 1 && service.behaviors[0] == "less") {
                result.add(service)
            } else if (service.behaviors.contains(behavior) && !result.contains(service)) {
                result.add(service)
            }
        }
        return result
    }

    // Groups the services by category id, sorts named categories by name, and appends
    // uncategorized ones last under the workflows label with id -1. Each category's items are
    // sorted by priority. Every header is always emitted, but its items follow it only when there
    // is a single category or the list is forced expanded. For example, categories "B" with two
    // items and "A" with one give [A, B] collapsed, while a lone "A" gives [A, its items]
    // expanded.
    private fun List<Service>.toCategories() : List<CategorizedWorkflowListItem> {
        val rawCategories = mutableListOf<WorkflowCategoryItem>()

        val workflowsLabel = context.resources.getString(R.string.workflows_label)
        val noCategory = WorkflowCategoryItem(-1, workflowsLabel, mutableListOf())

        this.forEach { service ->
            if (service.category == null) {
                noCategory.workflows.add(WorkflowItem(service))
            } else {
                service.category?.let { category ->
                    val existingCategory = rawCategories.find { it.id == category.id }
                    if (existingCategory != null) {
                        existingCategory.workflows.add(WorkflowItem(service))
                    } else {
                        // The first service seen for a category id creates the group, and a
                        // missing name becomes an empty string so sorting by name still works.
                        val newCategory = WorkflowCategoryItem(category.id, category.name ?: "", mutableListOf(WorkflowItem(service)))
                        rawCategories.add(newCategory)
                    }
                }
            }
        }

        val categorizedWorkflows = mutableListOf<CategorizedWorkflowListItem>()
        if (rawCategories.size > 1) {
            // Sorting is by the plain string order of the names, so it is case-sensitive.
            rawCategories.sortBy { it.name }
        }
        if (noCategory.workflows.isNotEmpty()) {
            // Added after the sort so it always comes last. It also counts toward the size check
            // below, so one named category plus uncategorized items makes two, and both stay
            // collapsed.
            rawCategories.add(noCategory)
        }
        rawCategories.forEach { category ->
            // Sort workflows by priority
            category.workflows.let {
                if (it.size > 1) {
                    // sortBy is stable, so workflows with equal priority keep their list order,
                    // with the paused items prepended earlier coming first.
                    it.sortBy { workflow -> workflow.workflow.priority }
                }
            }

            // Categories are expanded when there is only one or the list is forced expanded
            categorizedWorkflows.add(category)
            // Leaves the header collapsed and without its items; the isExpanded flag and the items
            // are added only for a lone or forced-expanded category.
            if (rawCategories.size > 1 && !listForceExpanded) {
                return@forEach
            }
            category.isExpanded = true
            categorizedWorkflows.addAll(category.workflows)
        }
        return categorizedWorkflows
    }
}
