package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.RalsatraApp
import com.evvitia.R
import com.evvitia.api.ApiClient
import com.evvitia.api.models.CarResponse
import com.evvitia.attributes.model.Attribute
import com.evvitia.binding_version.Utils
import com.evvitia.models.AssetPicture
import com.evvitia.models.Car
import com.evvitia.models.CarCategory
import com.evvitia.models.CarGroup
import com.evvitia.models.CarStatus
import com.evvitia.models.VehicleType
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

class EditAssetDetailsViewModel @Inject constructor(
    val apiClient: ApiClient,
    stateHandle: SavedStateHandle,
    @ApplicationContext val context: Context
) : ViewModel() {


    /**
     * Holds the empty Car until a fetched car that has no disabledAt replaces it. Only that
     * assignment changes it, so statuses and attributes in initData are keyed off this copy, not
     * off assetModel.
     */
    private var assetInit: Car = Car()

    /**
     * Falls back to -1 when the argument is absent; the fetch still runs with that id unless the
     * asset is new or there is no connection.
     */
    private var vehicleId: Long = stateHandle.get<Long>("vehicleId") ?: -1
    private val isNewCar = stateHandle.get<Boolean>("isNewAsset") ?: false


    private val _assetModel = MutableStateFlow(assetInit)
    val assetModel: StateFlow<Car> = _assetModel


    private val _behavior: MutableStateFlow<String> = MutableStateFlow("none")
    val behavior: StateFlow<String> = _behavior

    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    /**
     * With no replay or buffer, an emit that happens while nothing is collecting is dropped, and
     * otherwise suspends until every collector has taken it.
     */
    private val _error: MutableSharedFlow<String> = MutableSharedFlow()
    val error: SharedFlow<String> = _error

    private val _assetType: MutableStateFlow<List<VehicleType>> = MutableStateFlow(listOf())
    val assetType: StateFlow<List<VehicleType>> = _assetType


    private val _dataErrorMessage: MutableStateFlow<ErrorsAssetData> =
        MutableStateFlow(ErrorsAssetData())

    val dataErrorMessage: StateFlow<ErrorsAssetData> = _dataErrorMessage

    private val _vehicleYears: MutableSharedFlow<List<String>> = MutableSharedFlow()
    val vehicleYears: SharedFlow<List<String>> = _vehicleYears
    private val _fuelTypes: MutableSharedFlow<List<String>> = MutableSharedFlow()
    val fuelTypes: SharedFlow<List<String>> = _fuelTypes

    private val _vehicleGroups: MutableStateFlow<List<CarGroup>> = MutableStateFlow(listOf())
    val vehicleGroups: StateFlow<List<CarGroup>> = _vehicleGroups

    private val _vehicleCategories: MutableStateFlow<List<CarCategory>> =
        MutableStateFlow(listOf())
    val vehicleCategories: StateFlow<List<CarCategory>> = _vehicleCategories

    private val _vehicleMakes: MutableSharedFlow<List<String>> = MutableSharedFlow()
    val vehicleMakes: SharedFlow<List<String>> = _vehicleMakes

    private val _vehicleModels: MutableSharedFlow<List<String>> = MutableSharedFlow()
    val vehicleModels: SharedFlow<List<String>> = _vehicleModels

    private val _vehicleTrims: MutableSharedFlow<List<String>> = MutableSharedFlow()
    val vehicleTrims: SharedFlow<List<String>> = _vehicleTrims


    private val _vehicleStatus: MutableStateFlow<List<CarStatus>> = MutableStateFlow(listOf())
    val vehicleStatus: StateFlow<List<CarStatus>> = _vehicleStatus

    private val _attributes: MutableStateFlow<List<Attribute>> = MutableStateFlow(listOf())
    val attributes: StateFlow<List<Attribute>> = _attributes

    private val _deleteAsset: MutableSharedFlow<Unit> = MutableSharedFlow()
    val deleteAsset: SharedFlow<Unit> = _deleteAsset

    var shouldShowStatusDialog = false

    private val _vehicleInputFilterNumber = MutableStateFlow(6)
    val vehicleInputFilterNumber: StateFlow<Int> = _vehicleInputFilterNumber


    private val _showChangeStatusDialog: MutableSharedFlow<CarStatus> = MutableSharedFlow()
    val showChangeStatusDialog: SharedFlow<CarStatus> = _showChangeStatusDialog

    private val _onBackPressed: MutableSharedFlow<Unit> = MutableSharedFlow()
    val onBackPressed: SharedFlow<Unit> = _onBackPressed

    private val _updateCallback: MutableSharedFlow<Car> = MutableSharedFlow()
    val updateCallback: SharedFlow<Car> = _updateCallback

    private val _assetTypeList = MutableStateFlow<List<AssetTypeByBehavior>>(listOf())
    val assetTypeList: StateFlow<List<AssetTypeByBehavior>> = _assetTypeList
    var assetTypeByBehavior: AssetTypeByBehavior = AssetTypeByBehavior.ByOdometer

    private val _updateView = MutableSharedFlow<Unit>()
    val updateView: SharedFlow<Unit> = _updateView

    private val _editButtonState = MutableStateFlow<Boolean?>(null)
    val editButtonState: StateFlow<Boolean?> = _editButtonState

    private var isRunning = false

    private val queue: MutableMap<String, AssetPicture> = mutableMapOf()
    private val savedFiles = mutableListOf<AssetPicture>()


    /**
     * Turns loading on; every branch below turns it off again, including the failure callback.
     */
    fun getAsset(hasInternetConnection: Boolean) {
        updateLoading(true)

        // New assets and offline sessions skip the details fetch and go straight to loading the
        // pick lists.
        if (hasInternetConnection && !isNewCar) {
            apiClient.getCarDetails(vehicleId, object : Callback<CarResponse> {
                override fun onResponse(
                    call: Call<CarResponse>,
                    response: Response<CarResponse>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null && body.isSuccess) {

                            // A car with disabledAt set only raises an error; assetModel and
                            // assetInit keep their previous values.
                            if (body.car.disabledAt.isNullOrEmpty()) {
                                assetInit = body.car
                                viewModelScope.launch {
                                    loadCar(body)
                                }
                            } else
                                viewModelScope.launch {
                                    loadDisabledCar()
                                }

                        } else {
                            viewModelScope.launch {
                                loadErrorResponse(response)
                            }
                        }
                    } else {
                        viewModelScope.launch {
                            loadHttpError()
                        }
                    }
                    // Runs after any HTTP response, successful or not. A failed call skips these
                    // loaders entirely.
                    getFuelTypes_2()
                    getGroups()
                    getVehicleCategories_2()
                    // initData reads assetModel.value, which is set by the coroutine launched in
                    // loadCar above, so this order depends on that coroutine having run.
                    initData()
                    updateLoading(false)

                }

                override fun onFailure(call: Call<CarResponse>, t: Throwable) {
                    updateLoading(false)
                    // A failure whose message is exactly "closed" turns loading off but shows no
                    // error.
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            loadFailure()
                        }
                    }
                }
            })


        } else {
            getFuelTypes_2()
            getGroups()
            getVehicleCategories_2()
            initData()
            updateLoading(false)
        }


    }

    private suspend fun loadDisabledCar() {
        _error.emit(context.getString(R.string.car_deleted_error))
    }

    private suspend fun loadFailure() {
        _error.emit(context.getString(R.string.generic_error))
    }

    private suspend fun loadHttpError() {
        _error.emit(context.getString(R.string.generic_error))
    }

    /**
     * Emits the HTTP status message of the response, not anything from the body.
     */
    private suspend fun loadErrorResponse(response: Response<CarResponse>) {
        _error.emit(response.message())
    }

    private fun loadCar(it: CarResponse) {
        _assetType.value = it.vehicleTypes
        _assetModel.value = it.car
    }

    fun initData() {
        // The numeric type takes priority: 0, 10 and 1 map to "default", "heavy" and "roo". Only
        // other values, including null, fall back to the string type.
        val type: Int? = assetModel.value.vehicleType?.type
        val behavior =
            when {
                type == 0 -> changeBehaviorByType("default")
                type == 10 -> changeBehaviorByType("heavy")
                type == 1 -> changeBehaviorByType("roo")
                else -> assetModel.value.type?.let {
                    when (it) {
                        "roo" -> changeBehaviorByType("roo")
                        "vehicle" -> changeBehaviorByType("default")
                        "vin" -> changeBehaviorByType("default")
                        "heavy" -> changeBehaviorByType("heavy")
                        else -> "none"
                    }
                } ?: "none"
            }


        // Compares what changeBehaviorByType returned, not the argument passed to it. The "none"
        // fallback never matches here.
        if (behavior == "vehicle" || behavior == "heavy") {
            getYears()
        }

        if (behavior == "vehicle") {
            getVehicleData()
        }

        // For an existing asset these use assetInit, which is still the empty Car when the fetch
        // was skipped or the car was disabled. A null vehicleType skips the statuses.
        if (!isNewCar) {
            assetInit.vehicleType?.let { getStatuses(it.id) }
            if (Utils.isCustomAttributesEnabled(RalsatraApp.appContext))
                getCustomAttributes(assetTypeId = null, assetId = assetInit.id)
        } else {
            assetInit.vehicleType?.let {
                // An id of -1 is excluded, so a new asset without a chosen type loads no custom
                // attributes.
                if (Utils.isCustomAttributesEnabled(RalsatraApp.appContext) && it.id != -1L)
                    getCustomAttributesNewAsset(it.id)
            }
        }

        // For a new asset this applies "default" again after the behavior chosen above, so
        // changeBehaviorByType runs twice and getYears may run twice.
        if (isNewCar) {
            val newBehavior = changeBehaviorByType("default")
            if (newBehavior == "vehicle" || newBehavior == "heavy") {
                getYears()
            }
        }
    }

    companion object {
        private const val KIT = "kit"
        private const val TURBO_CHARGER = "turbo charger"
        private const val COMMA = ","
        private const val NEW_LINE = "\n"
        private const val ID = "id"
        private const val EMPTY = ""
    }


}
