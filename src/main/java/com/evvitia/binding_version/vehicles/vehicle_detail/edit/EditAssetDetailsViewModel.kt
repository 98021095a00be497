/*
 * Drives the screen that shows, creates, edits and deletes one asset, holding the asset under edit
 * in a state flow and pushing lists, field errors, loading and one-shot events to the UI through
 * flows. getAsset starts the work: for an existing asset it fetches the details, then loads fuel
 * types, groups and categories and calls initData, which picks a form behavior string and fetches
 * dependent data such as years, statuses and custom attributes. Edits come back through saveAsset
 * and the selector methods, each of which emits a changed copy of the Car. Saving runs
 * processPreSaveCheck, which may run a VIN lookup first; processSaveItem then validates fields and
 * attributes, and saveVehicle normalizes the asset before calling an add endpoint chosen by
 * behavior or the edit path. Retrofit callbacks report results by launching coroutines in
 * viewModelScope that emit into the flows.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import ai.roo.aws.Aws
import ai.roo.aws.UploadListener
import android.content.Context
import android.icu.util.TimeZone
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.R
import com.evvitia.RalsatraApp
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.CarResponse
import com.evvitia.api.models.CarType
import com.evvitia.api.models.VinCode
import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.transformAttributeMultiSelectToServerValues
import com.evvitia.attributes.transformAttributeValuesListToServerValues
import com.evvitia.attributes.transformAttributeValuesToServerValues
import com.evvitia.attributes.transformAttributeValuesUrlToServerValues
import com.evvitia.attributes.validate
import com.evvitia.attributes.validateFile
import com.evvitia.attributes.validation.AttributeException
import com.evvitia.attributes.view.AttributesLayout
import com.evvitia.binding_version.Utils
import com.evvitia.extensions.date.convertUserDateToServerFormat
import com.evvitia.helper.userBehaviours.UserBehaviors
import com.evvitia.models.AssetPicture
import com.evvitia.models.Car
import com.evvitia.models.CarCategory
import com.evvitia.models.CarGroup
import com.evvitia.models.CarStatus
import com.evvitia.models.VehicleType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hilt supplies the API client, the saved state that carries the navigation arguments, and the
 * application context used for string resources and company settings.
 */
@HiltViewModel
class EditAssetDetailsViewModel @Inject constructor(
    val apiClient: ApiClient,
    stateHandle: SavedStateHandle,
    @ApplicationContext val context: Context
) : ViewModel() {


    /**
     * Holds the asset as the server returned it. getAsset replaces it only when the fetched car is
     * not disabled. _assetModel starts from the same value, but later edits go only to
     * _assetModel. initData reads this field's vehicle type and id, and processSelectorType
     * restores its mileage when an existing asset is switched to a car type.
     */
    private var assetInit: Car = Car()

    /**
     * Taken from the "vehicleId" argument, falling back to -1. getAsset uses it only to fetch
     * details for an existing asset.
     */
    private var vehicleId: Long = stateHandle.get<Long>("vehicleId") ?: -1
    /**
     * Taken from the "isNewAsset" argument, falling back to false. It decides whether details are
     * fetched, which attribute endpoint is used, whether the status dialog applies and whether
     * saving adds or edits.
     */
    private val isNewCar = stateHandle.get<Boolean>("isNewAsset") ?: false


    /**
     * The single current version of the asset being edited. Each change emits a new copy, so a
     * StateFlow collector is not notified when the emitted Car equals the current one.
     */
    internal val _assetModel = MutableStateFlow(assetInit)
    val assetModel: StateFlow<Car> = _assetModel


    /**
     * Form behavior. It starts as "none"; changeBehaviorByType produces only "vin", "vehicle",
     * "heavy", "roo" or "none", while setBehavior accepts any string. Validation, the year lookups
     * and the add endpoint all branch on this value.
     */
    internal val _behavior: MutableStateFlow<String> = MutableStateFlow("none")
    val behavior: StateFlow<String> = _behavior

    /**
     * Each request sets this to true when it starts and to false when it ends. No count of
     * requests in flight is kept, so the value is whatever the most recent update set.
     */
    internal val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    /**
     * Carries one-shot user messages. With no replay, a message emitted while nothing collects is
     * not delivered later.
     */
    internal val _error: MutableSharedFlow<String> = MutableSharedFlow()
    val error: SharedFlow<String> = _error

    /**
     * Vehicle types the selector offers. loadCar fills it from the details response and
     * setVehicleType from the UI. processSelectorType does nothing while it is empty.
     */
    internal val _assetType: MutableStateFlow<List<VehicleType>> = MutableStateFlow(listOf())
    val assetType: StateFlow<List<VehicleType>> = _assetType


    /**
     * Per-field error markers for the form. processPreSaveCheck and onTypeItemSelected reset it to
     * an empty ErrorsAssetData; the VIN lookup and processSaveItem fill it.
     */
    internal val _dataErrorMessage: MutableStateFlow<ErrorsAssetData> =
        MutableStateFlow(ErrorsAssetData())

    val dataErrorMessage: StateFlow<ErrorsAssetData> = _dataErrorMessage

    /**
     * The year, fuel, make, model and trim lists below are shared flows with no replay, so a list
     * emitted before the UI collects is lost. The make, model and trim lists are requested in that
     * order, each keyed by the choices above it.
     */
    internal val _vehicleYears: MutableSharedFlow<List<String>> = MutableSharedFlow()
    val vehicleYears: SharedFlow<List<String>> = _vehicleYears
    internal val _fuelTypes: MutableSharedFlow<List<String>> = MutableSharedFlow()
    val fuelTypes: SharedFlow<List<String>> = _fuelTypes

    /**
     * Groups that can still be added to the asset. getGroups leaves out the default group and
     * groups already assigned; groupAdded takes one out and groupRemoved puts one back.
     */
    internal val _vehicleGroups: MutableStateFlow<List<CarGroup>> = MutableStateFlow(listOf())
    val vehicleGroups: StateFlow<List<CarGroup>> = _vehicleGroups

    internal val _vehicleCategories: MutableStateFlow<List<CarCategory>> =
        MutableStateFlow(listOf())
    val vehicleCategories: StateFlow<List<CarCategory>> = _vehicleCategories

    internal val _vehicleMakes: MutableSharedFlow<List<String>> = MutableSharedFlow()
    val vehicleMakes: SharedFlow<List<String>> = _vehicleMakes

    internal val _vehicleModels: MutableSharedFlow<List<String>> = MutableSharedFlow()
    val vehicleModels: SharedFlow<List<String>> = _vehicleModels

    internal val _vehicleTrims: MutableSharedFlow<List<String>> = MutableSharedFlow()
    val vehicleTrims: SharedFlow<List<String>> = _vehicleTrims


    /**
     * Statuses for the current vehicle type, set from getStatuses results. processSelectorStatus
     * looks the chosen status up here to take its id.
     */
    internal val _vehicleStatus: MutableStateFlow<List<CarStatus>> = MutableStateFlow(listOf())
    val vehicleStatus: StateFlow<List<CarStatus>> = _vehicleStatus

    /**
     * Custom attributes shown for the asset. When the list is not empty, processSaveItem validates
     * each one and converts their values before saving.
     */
    internal val _attributes: MutableStateFlow<List<Attribute>> = MutableStateFlow(listOf())
    val attributes: StateFlow<List<Attribute>> = _attributes

    internal val _deleteAsset: MutableSharedFlow<Unit> = MutableSharedFlow()
    val deleteAsset: SharedFlow<Unit> = _deleteAsset

    /**
     * getStatuses sets this to true once statuses arrive, unless the asset's status has id -1.
     * setSelectedStatus reads it to choose between saving directly and asking the UI to confirm.
     */
    var shouldShowStatusDialog = false

    /**
     * Digit limit for the odometer input, 6 by default. processSelectorType sets 7 for a type with
     * isMillionPlusOdometerType, since six digits stop at 999999 and a reading of 1000000 needs
     * seven.
     */
    internal val _vehicleInputFilterNumber = MutableStateFlow(6)
    val vehicleInputFilterNumber: StateFlow<Int> = _vehicleInputFilterNumber


    /**
     * Emits the status the user picked when an existing asset's status change has to be confirmed
     * before it is applied.
     */
    internal val _showChangeStatusDialog: MutableSharedFlow<CarStatus> = MutableSharedFlow()
    val showChangeStatusDialog: SharedFlow<CarStatus> = _showChangeStatusDialog

    internal val _onBackPressed: MutableSharedFlow<Unit> = MutableSharedFlow()
    val onBackPressed: SharedFlow<Unit> = _onBackPressed

    internal val _updateCallback: MutableSharedFlow<Car> = MutableSharedFlow()
    val updateCallback: SharedFlow<Car> = _updateCallback

    /**
     * Options for the asset-type selector. addAssetType always emits an empty list before the real
     * one.
     */
    internal val _assetTypeList = MutableStateFlow<List<AssetTypeByBehavior>>(listOf())
    val assetTypeList: StateFlow<List<AssetTypeByBehavior>> = _assetTypeList
    /**
     * Current type choice, ByOdometer by default. onTypeItemSelected updates it and maps it to a
     * behavior.
     */
    private var assetTypeByBehavior: AssetTypeByBehavior = AssetTypeByBehavior.ByOdometer

    fun getAssetTypeByBehavior(): AssetTypeByBehavior = assetTypeByBehavior

    fun setAssetTypeByBehavior(assetTypeByBehavior: AssetTypeByBehavior) {
        this.assetTypeByBehavior = assetTypeByBehavior
    }

    /**
     * Signals the UI to redraw from assetModel and behavior. saveAsset and changeBehaviorByType
     * emit it after updating their flows.
     */
    internal val _updateView = MutableSharedFlow<Unit>()
    val updateView: SharedFlow<Unit> = _updateView

    /**
     * null until the first save attempt. It goes false while a save is being checked or sent, and
     * true when validation or the add request fails so the user can try again.
     */
    internal val _editButtonState = MutableStateFlow<Boolean?>(null)
    val editButtonState: StateFlow<Boolean?> = _editButtonState

    /**
     * Blocks addNewCar from starting a second add while one is in flight. processAddVehicle clears
     * it when the request fails or the server rejects the asset.
     */
    private var isRunning = false

    /**
     * Pending uploads keyed by file key. uploadFiles finishes a successful upload only when its
     * key is present here, and removes the key at that point.
     */
    internal val queue: MutableMap<String, AssetPicture> = mutableMapOf()
    internal val savedFiles = mutableListOf<AssetPicture>()


    /**
     * Clears nothing before loading; it only sets loading to true and then either fetches the
     * details first or goes straight to the lists. For an existing asset with a connection, the
     * lists and initData wait for the details response, so initData sees the fetched asset type.
     */
    fun getAsset(hasInternetConnection: Boolean) {
        updateLoading(true)

        // A new asset, or no connection, skips the details request and takes the else branch
        // below.
        if (hasInternetConnection && !isNewCar) {
            apiClient.getCarDetails(vehicleId, object : Callback<CarResponse> {
                override fun onResponse(
                    call: Call<CarResponse>,
                    response: Response<CarResponse>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        val car = body?.car
                        // The car needs a non-null body, a car object and the body's success flag.
                        // A car with a non-empty disabledAt only produces the deleted error;
                        // assetInit and assetModel keep their defaults.
                        if (car != null && body.isSuccess) {

                            if (car.disabledAt.isNullOrEmpty()) {
                                assetInit = car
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
                    // These run after any HTTP response, successful or not, but not after a
                    // network failure. Each list request sets loading to true again on its own, so
                    // the false set here can be overridden right away.
                    loadFuelTypes()
                    getGroups()
                    loadVehicleCategories()
                    initData()
                    updateLoading(false)

                }

                override fun onFailure(call: Call<CarResponse>, t: Throwable) {
                    updateLoading(false)
                    // A failure whose message is exactly "closed" produces no user message. The
                    // same check recurs in the failure callbacks below.
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            loadFailure()
                        }
                    }
                }
            })


        } else {
            // Without fetched details, the lists are still requested and initData works on
            // whatever assetModel holds, which for a new asset is the default Car.
            loadFuelTypes()
            getGroups()
            loadVehicleCategories()
            initData()
            updateLoading(false)
        }


    }

    /**
     * Emitted when the fetched asset has a disabledAt value.
     */
    private suspend fun loadDisabledCar() {
        _error.emit(context.getString(R.string.car_deleted_error))
    }

    /**
     * Network failure of the details request, unless the message was "closed".
     */
    private suspend fun loadFailure() {
        _error.emit(context.getString(R.string.generic_error))
    }

    /**
     * Used for a non-2xx details response and when an add request gets a non-2xx response.
     */
    private suspend fun loadHttpError() {
        _error.emit(context.getString(R.string.generic_error))
    }

    /**
     * Emits the body's error message, or the generic error message when it has none.
     */
    private suspend fun loadErrorResponse(response: Response<CarResponse>) {
        _error.emit(response.body()?.errorMessage ?: context.getString(R.string.generic_error))
    }

    /**
     * Sets the type list before the null check, so a response without a car still updates
     * assetType while leaving assetModel unchanged. getAsset only calls this with a non-null car.
     */
    private fun loadCar(carResponse: CarResponse) {
        _assetType.value = carResponse.vehicleTypes
        _assetModel.value = carResponse.car ?: return
    }

    /**
     * Picks the behavior from the asset's numeric vehicle type first, then from its string type,
     * and "none" when neither matches. changeBehaviorByType also emits the behavior and requests
     * vehicle types as side effects. For example, an asset whose vehicleType.type equals
     * CarType.HEAVY_ASSET.id resolves to "heavy", which triggers getYears. A "default" type can
     * resolve to "vin", which gets no year list here.
     */
    fun initData() {
        val type: Int? = assetModel.value.vehicleType?.type
        val behavior =
            when {
                type == CarType.CAR.id -> changeBehaviorByType("default")
                type == CarType.HEAVY_ASSET.id -> changeBehaviorByType("heavy")
                type == CarType.ROO_ASSET.id -> changeBehaviorByType("roo")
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


        // Only the year/make/model and heavy forms use the year list.
        if (behavior == "vehicle" || behavior == "heavy") {
            getYears()
        }

        // Also loads makes, models and trims for the values the asset already has.
        if (behavior == "vehicle") {
            getVehicleData()
        }

        // An existing asset loads statuses for its stored type and attributes by asset id with no
        // type id. A new asset loads attributes only when its type id is not -1.
        if (!isNewCar) {
            assetInit.vehicleType?.let { getStatuses(it.id) }
            if (Utils.isCustomAttributesEnabled(RalsatraApp.getAppContext()))
                getCustomAttributes(typeId = null, assetId = assetInit.id)
        } else {
            assetInit.vehicleType?.let {
                if (Utils.isCustomAttributesEnabled(RalsatraApp.getAppContext()) && it.id != -1L)
                    getCustomAttributesNewAsset(it.id)
            }
        }

        // For a new asset the behavior is resolved again from "default" no matter what the first
        // pass chose. That emits a second behavior and requests vehicle types again, and the later
        // emission replaces the earlier one.
        if (isNewCar) {
            val newBehavior = changeBehaviorByType("default")
            if (newBehavior == "vehicle" || newBehavior == "heavy") {
                getYears()
            }
        }
    }

    /**
     * Looks the asset's stored value up in a list the server returned for field. Entries are
     * matched by name (groups, categories, statuses) or by their text. An empty value, an empty
     * list or a found entry is valid; for groups the list holds only the groups still to add, so a
     * set group is valid too.
     */
    fun <T> getAssetDataByType(field: AssetFields, list: List<T>, value: String?): AssetFieldData<T> {
        // Uses the first matching entry. Categories, statuses and groups are compared by name;
        // other entries by their toString text.
        val found = list.firstOrNull {
            when (it) {
                is CarCategory -> it.name == value
                is CarStatus -> it.name == value
                is CarGroup -> it.name == value
                else -> it?.toString() == value
            }
        }
        // Worked case: for field fuel, value "Diesel" and list ["Gas"], found is null, the value
        // and list are non-empty and the field is not carGroup, so validation is false and the
        // message comes from ErrorResAssetData.Fuel.
        val validation = value.isNullOrEmpty() || list.isEmpty() || found != null ||
                field == AssetFields.carGroup
        // Any field other than group, fuel or status gets the generic required-field message.
        val message = if (validation) null else context.getString(
            when (field) {
                AssetFields.carGroup -> ErrorResAssetData.Team.errorRes
                AssetFields.fuel -> ErrorResAssetData.Fuel.errorRes
                AssetFields.status -> ErrorResAssetData.CarStatus.errorRes
                else -> R.string.required_field_txt
            }
        )
        return AssetFieldData(found, value, validation, message)
    }

    /**
     * Returns the launched Job. Callers do not wait for it.
     */
    fun updateLoading(isLoading: Boolean) = viewModelScope.launch { _loading.emit(isLoading) }

    /**
     * The asset is emitted before the redraw signal, so the UI reads the new value when it
     * redraws. updateView fires even when StateFlow drops an asset equal to the current one.
     */
    fun saveAsset(asset: Car) = viewModelScope.launch {
        _assetModel.emit(asset)
        _updateView.emit(Unit)
    }

    fun setBehavior(behavior: String) = viewModelScope.launch {
        _behavior.emit(behavior)
    }

    fun setVehicleType(list: List<VehicleType>) = viewModelScope.launch {
        _assetType.emit(list)
    }

    fun setAttributes(attributes: List<Attribute>) = viewModelScope.launch {
        _attributes.emit(attributes)
    }

    /**
     * StateFlow drops a value equal to the current one. Emitting an empty list first makes
     * collectors see a change even when the new list equals the old one, and the 10 ms pause gives
     * them time to observe the empty state.
     */
    fun addAssetType(type: List<AssetTypeByBehavior>) = viewModelScope.launch {

        _assetTypeList.emit(emptyList())
        delay(10)
        _assetTypeList.emit(type)
    }

    /**
     * Clears all field errors before switching, since errors from one form do not apply to
     * another. The resolved behavior string is not used here.
     */
    fun onTypeItemSelected(selected: AssetTypeByBehavior) {
        viewModelScope.launch {
            _dataErrorMessage.emit(ErrorsAssetData())
        }

        // The selection maps to a behavior type: odometer to "default", hours of operation to
        // "heavy", other to "roo".
        assetTypeByBehavior = selected
        when (selected) {
            AssetTypeByBehavior.ByOdometer -> {
                changeBehaviorByType("default")

            }
            AssetTypeByBehavior.ByHoursOfOperation -> {
                changeBehaviorByType("heavy")

            }
            AssetTypeByBehavior.Other -> {
                changeBehaviorByType("roo")

            }
        }
    }

            /**
             * "roo" and "heavy" pass through unchanged. "default" is resolved from the user's
             * stored behaviors in a fixed priority: "vin", then "ymm" giving "vehicle", then
             * "assigned_heavy" or "sn" giving "heavy", then "roo", otherwise "none". Any other
             * input gives "none". For example, a user with both "ymm" and "sn" gets "vehicle",
             * because "ymm" is checked first.
             */
            private fun changeBehaviorByType(type: String): String {
        val behavior: String = when (type) {
            "roo" -> "roo"
            "heavy" -> "heavy"
            "default" -> {
                if (UserBehaviors.existBehavior(RalsatraApp.getAppContext(), "vin")) {
                    "vin"
                } else if (UserBehaviors.existBehavior(RalsatraApp.getAppContext(), "ymm")) {
                    "vehicle"
                } else if (UserBehaviors.existBehavior(
                        RalsatraApp.getAppContext(),
                        "assigned_heavy"
                    ) || UserBehaviors.existBehavior(RalsatraApp.getAppContext(), "sn")
                ) {
                    "heavy"
                } else if (UserBehaviors.existBehavior(RalsatraApp.getAppContext(), "roo")) {
                    "roo"
                } else {
                    "none"
                }
            }
            else ->
                "none"
        }

        // Behavior is emitted before the redraw signal so the redraw sees the new form type.
        viewModelScope.launch {

            _behavior.emit(behavior)
            _updateView.emit(Unit)

        }
        // Vehicle types are requested on every call, using the resolved behavior, not the input
        // type.
        getVehicleType(behavior)
        return behavior
    }

    /**
     * Without a connection nothing is requested and loading is left untouched. On success the
     * types are handed on together with the behavior they were requested for.
     */
    private fun getVehicleType(behavior: String) {
        if (Utils.checkInternetConnection(RalsatraApp.getAppContext())) {
            updateLoading(true)
            apiClient.getVehicleType(object : Callback<BaseResponse<List<VehicleType>>> {
                override fun onResponse(call: Call<BaseResponse<List<VehicleType>>>, response: Response<BaseResponse<List<VehicleType>>>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.isSuccess) {
                        viewModelScope.launch {
                            emitVehicleTypes(body, behavior)
                        }
                    }
                    updateLoading(false)
                }

                override fun onFailure(call: Call<BaseResponse<List<VehicleType>>>, t: Throwable) {
                    updateLoading(false)
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            emitVehicleTypeFailure(t)
                        }
                    }
                }
            })
        }
    }

    // Keeps only the vehicle types that belong to the given form behavior.
    internal fun parseVehicleType(vehicleType: List<VehicleType>, behavior: String): List<VehicleType> {
        // Input order is kept. A "none" or unrecognized behavior matches no branch and returns an
        // empty list. For example, behavior "vin" keeps only types whose type equals
        // CarType.CAR.id.
        return mutableListOf<VehicleType>().also { list ->
            vehicleType.forEach { type ->
                when (behavior) {
                    "vehicle", "vin" -> if (type.type == CarType.CAR.id) {
                        list.add(type)
                    }
                    "heavy" -> if (type.type == CarType.HEAVY_ASSET.id) {
                        list.add(type)
                    }
                    "roo" -> if (type.type == CarType.ROO_ASSET.id) {
                        list.add(type)
                    }

                }
            }
        }
    }


    /**
     * Each request needs the values above it: makes need a year, models need a maker as well, and
     * trims need a model too. A missing value stops the cascade at that point.
     */
    private fun getVehicleData() {
        getYears()
        assetModel.value.year?.let {
            getMakes(it)
            assetModel.value.maker?.let { maker ->
                getModels(it, maker)
                assetModel.value.model?.let { model -> getTrim(it, maker, model) }
            }
        }

    }

    /**
     * Runs the lookup with nothing to do afterwards, unlike the save path, which validates in the
     * callback.
     */
    fun vinLookUp(vin: String) {
        getDataByVinCode(vin) {

        }
    }

    private fun getDataByVinCode(vin: String?, checkValidate: () -> Unit) {
        // A null VIN returns at once. Loading is not switched on and checkValidate is called
        // straight away.
        vin ?: return checkValidate()
        updateLoading(true)
        apiClient.dataByVinCode(vin, object : Callback<BaseResponse<VinCode>> {
            override fun onResponse(call: Call<BaseResponse<VinCode>>, response: Response<BaseResponse<VinCode>>) {
                val body = response.body()
                // A successful lookup overwrites VIN, year, maker and model with the decoded
                // values. It also clears isVinInvalid, then reloads the year list.
                if (response.isSuccessful && body != null && body.isSuccess) {
                    // The decoded specification fields overwrite the matching asset fields in the
                    // copy below.
                    val vinCodeModel = body.data.spetifications

                    val vinAsset = assetModel.value.copy(
                            vin = vinCodeModel.VIN,
                            year = vinCodeModel.year,
                            maker = vinCodeModel.make,
                            model = vinCodeModel.model,
                            isVinInvalid = false
                    )
                    viewModelScope.launch {
                        emitDataByVinCodeAsset(vinAsset)
                    }

                    // Reloads the year list so it can hold the decoded year.
                    getYears()

                } else if (response.isSuccessful) {
                    // This branch runs when the response is 2xx but the body is missing or not
                    // successful. It starts from the current field errors and marks the VIN plus
                    // every required field the asset leaves empty. For example, an asset with year
                    // and maker set but empty model and mileage gains the vinCode, model and
                    // mileage markers, plus any of fuel, type, team and status that are empty.
                    var error = dataErrorMessage.value?.copy(
                            vinCode = ErrorResAssetData.VinCode
                    )

                    if (assetModel.value.year.isNullOrEmpty()) {
                        error = error?.copy(
                                year = ErrorResAssetData.Year
                        )
                    }
                    if (assetModel.value.maker.isNullOrEmpty()) {
                        error = error?.copy(
                                maker = ErrorResAssetData.Maker
                        )
                    }
                    if (assetModel.value.model.isNullOrEmpty()) {
                        error = error?.copy(
                                model = ErrorResAssetData.Model
                        )
                    }
                    if (assetModel.value.fuelType.isNullOrEmpty()) {
                        error = error?.copy(
                                fuel = ErrorResAssetData.Fuel
                        )
                    }
                    if (assetModel.value.vehicleTypeId.isEmpty()) {
                        error = error?.copy(
                                vehicleType = ErrorResAssetData.VehicleType
                        )
                    }
                    if (assetModel.value.groups.isNullOrEmpty()) {
                        error = error?.copy(
                                team = ErrorResAssetData.Team
                        )
                    }
                    if (assetModel.value.carStatusId.isNullOrEmpty()) {
                        error = error?.copy(
                                carStatus = ErrorResAssetData.CarStatus
                        )
                    }
                    if (assetModel.value.mileage.isNullOrEmpty()) {
                        error = error?.copy(
                                mileage = ErrorResAssetData.Mileage
                        )
                    }

                    // Keeps the VIN as typed and flags it invalid. processSaveItem then requires
                    // year, maker, model and fuel type to be filled by hand.
                    val vinAsset = assetModel.value.copy(
                            vin = vin,
                            isVinInvalid = true
                    )
                    viewModelScope.launch {
                        _assetModel.emit(vinAsset)
                        error?.let { _dataErrorMessage.emit(it) }
                    }
                }
                // These steps run after any HTTP response, including a failed status code that
                // matches neither branch. On a network failure only checkValidate runs, from
                // onFailure.
                viewModelScope.launch {
                    // Runs after both branches and after a non-2xx response as well.
                    emitAssetAndUpdateView()
                }
                // checkValidate runs synchronously here, while the asset updates above are emitted
                // from launched coroutines.
                checkValidate()
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<VinCode>>, t: Throwable) {
                updateLoading(false)
                if (t.message != "closed") {
                    viewModelScope.launch {
                        emitDataByVinCodeFailure(t)
                    }

                }
                checkValidate()
            }

        })
    }

    /**
     * Runs without a connection check. On success the year list is handed on; on failure the error
     * is reported unless the message is "closed".
     */
    private fun getYears() {
        updateLoading(true)
        apiClient.getYears(object : Callback<BaseResponse<List<String>>> {
            override fun onResponse(call: Call<BaseResponse<List<String>>>, response: Response<BaseResponse<List<String>>>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess) {
                    viewModelScope.launch {
                        emitYears(body)
                    }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<String>>>, t: Throwable) {
                updateLoading(false)
                if (t.message != "closed") {
                    viewModelScope.launch {
                        emitYearsFailure(t)
                    }
                }
            }
        })
    }

    /**
     * Unlike the other lookups, this accepts any response whose body has data, without checking
     * the HTTP status or the body's success flag.
     */
    private fun loadFuelTypes() {
        updateLoading(true)
        apiClient.getFuelTypes(object : Callback<BaseResponse<List<String>>> {
            override fun onResponse(call: Call<BaseResponse<List<String>>>, response: Response<BaseResponse<List<String>>>) {
                val body = response.body()
                if (body != null && body.data != null) {
                    viewModelScope.launch {
                        emitFuelTypes(body)
                    }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<String>>>, t: Throwable) {
                updateLoading(false)
                if (t.message != "closed") {
                    viewModelScope.launch {
                        emitFuelTypesError(t)
                    }
                }
            }

        })
    }

    /**
     * The filtered list replaces the whole available-group list, so groups added before this
     * response arrives are recalculated from assetModel at that moment.
     */
    private fun getGroups() {
        updateLoading(true)
        apiClient.getGroups(object : Callback<BaseResponse<List<CarGroup>>> {
            override fun onResponse(call: Call<BaseResponse<List<CarGroup>>>, response: Response<BaseResponse<List<CarGroup>>>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess) {
                    // contains uses equality on CarGroup, so an assigned group is skipped only
                    // when it equals the server entry.
                    val defaultAndAddedRemove = mutableListOf<CarGroup>()
                    body.data.forEach {
                        // Skip the default group and groups already assigned to the asset
                        if ((!it.isDefault) && (assetModel.value.groups.isNullOrEmpty() || assetModel.value.groups?.contains(it) != true)) {
                            defaultAndAddedRemove.add(it)
                        }
                    }
                    viewModelScope.launch {
                        emitGroups(defaultAndAddedRemove)
                    }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<CarGroup>>>, t: Throwable) {
                updateLoading(false)
                if (t.message != "closed") {
                    viewModelScope.launch {
                        emitGroupsError(t)
                    }
                }
            }

        })
    }

    /**
     * Needs a 2xx status, a successful body and non-null data before the category list is handed
     * on.
     */
    private fun loadVehicleCategories() {
        updateLoading(true)
        apiClient.getCarCategories(object : Callback<BaseResponse<List<CarCategory>>> {
            override fun onResponse(call: Call<BaseResponse<List<CarCategory>>>, response: Response<BaseResponse<List<CarCategory>>>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess && body.data != null) {
                    viewModelScope.launch {
                        emitCategories(body)
                    }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<CarCategory>>>, t: Throwable) {
                updateLoading(false)
                if (t.message != "closed") {
                    viewModelScope.launch {
                        emitCategoriesFailure(t)
                    }
                }
            }
        })
    }

    /**
     * Public so the UI can reload makes when the year changes; it is also called from
     * getVehicleData.
     */
    fun getMakes(year: String) {
        updateLoading(true)
        apiClient.getMakes(year, object : Callback<BaseResponse<List<String>>> {
            override fun onResponse(call: Call<BaseResponse<List<String>>>,
                                    response: Response<BaseResponse<List<String>>>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess) {
                    viewModelScope.launch {
                        emitMakes(body)
                    }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<String>>>,
                                   t: Throwable) {
                updateLoading(false)
                if (t.message != "closed") {
                    viewModelScope.launch {
                        emitMakesError(t)
                    }
                }
            }
        })
    }

    /**
     * Called for a chosen year and make. On a "closed" failure it returns before reporting
     * anything.
     */
    fun getModels(year: String, make: String) {
        updateLoading(true)
        apiClient.getModels(year, make, object : Callback<BaseResponse<List<String>>> {
            override fun onResponse(call: Call<BaseResponse<List<String>>>, response: Response<BaseResponse<List<String>>>) {
                val res = response.body()
                if (response.isSuccessful && res != null && res.isSuccess) {
                    viewModelScope.launch { emitModels(res) }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<String>>>, t: Throwable) {
                updateLoading(false)
                if (t.message == "closed") return
                viewModelScope.launch { emitModelsError(t) }
            }
        })
    }

    /**
     * The last step of the year, make and model cascade; it needs all three values.
     */
    fun getTrim(year: String, make: String, model: String) {
        updateLoading(true)
        apiClient.getTrims(year, make, model, object : Callback<BaseResponse<List<String>>> {
            override fun onResponse(call: Call<BaseResponse<List<String>>>, response: Response<BaseResponse<List<String>>>) {
                val res = response.body()
                if (response.isSuccessful && res != null && res.isSuccess) {
                    viewModelScope.launch { emitTrims(res) }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<String>>>, t: Throwable) {
                updateLoading(false)
                if (t.message == "closed") return
                viewModelScope.launch { emitTrimsFailure(t) }
            }
        })
    }

    /**
     * Looks the chosen type up in assetType by equality and does nothing when it is absent or the
     * list is empty. For the match it sets vehicleTypeId, reloads custom attributes for that type,
     * saves the asset and loads the type's statuses. For a car type it also sets the odometer
     * digit limit.
     */
    fun processSelectorType(value: VehicleType, asset: Car) {
        if (assetType.value.isEmpty()) return
        for (type in assetType.value) {
            if (type != value) continue
            else {
                var car = asset.copy(vehicleTypeId = type.id.toString())
                if (Utils.isCustomAttributesEnabled(RalsatraApp.getAppContext())) {
                    if (isNewCar) getCustomAttributesNewAsset(type.id)
                    else getCustomAttributes(type.id, asset.id)
                }
                if (type.type == CarType.CAR.id) {
                    // For an existing asset, switching to a car type puts back the mileage loaded
                    // from the server, dropping any mileage edited in between.
                    if (!isNewCar) car = car.copy(mileage = assetInit.mileage)
                    // odometer input length depends on whether the type allows a million-plus reading
                    viewModelScope.launch {
                        _vehicleInputFilterNumber.emit(
                            if (type.isMillionPlusOdometerType) 7 else 6,
                        )
                    }
                }
                saveAsset(car)
                getStatuses(type.id)
                break
            }
        }
    }

    /**
     * A non-2xx response or an unsuccessful body is reported with the whole response; a network
     * failure is reported unless its message is "closed".
     */
    private fun getStatuses(typeId: Long) {
        updateLoading(true)
        apiClient.getStatusesById(typeId, object : Callback<BaseResponse<List<CarStatus>>> {
            override fun onResponse(call: Call<BaseResponse<List<CarStatus>>>, response: Response<BaseResponse<List<CarStatus>>>) {
                val res = response.body()
                if (response.isSuccessful && res != null && res.isSuccess) {
                    viewModelScope.launch { emitStatuses(res) }
                    val status = assetModel.value.carStatus
                    // The dialog flag is set when the asset has no status or a status whose id is
                    // not -1. An id of -1 leaves it as it was.
                    if (status == null || status.id != -1L) shouldShowStatusDialog = true
                } else {
                    viewModelScope.launch { emitStatusesError(response) }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<CarStatus>>>, t: Throwable) {
                updateLoading(false)
                if (t.message == "closed") return
                viewModelScope.launch { emitStatusesFailure(t) }
            }
        })
    }

    /**
     * Accepts any response whose body has data. Values already on the asset are merged in by
     * attribute id string. For example, if the asset's map holds key "12" with initValue "5" and
     * the server returns text attribute 12, the merged attribute carries initValue "5" and the
     * stored urlLabel. Attributes without a key keep the server's values.
     */
    private fun getCustomAttributes(typeId: Long?, assetId: Long) {
        updateLoading(true)
        apiClient.getAttributesForAssetType(assetId, typeId, object : Callback<BaseResponse<List<Attribute>>> {
            override fun onResponse(call: Call<BaseResponse<List<Attribute>>>, response: Response<BaseResponse<List<Attribute>>>) {
                val res = response.body()

                if (res != null && res.data != null) {
                    val list = arrayListOf<Attribute>()
                    val map = assetModel.value.attributes

                    // With no stored values, the server list is used as it comes.
                    if (map.isNullOrEmpty()) list.addAll(res.data)
                    else {
                        // keep the values the asset already has for matching attributes
                        for (attribute in res.data) {
                            var mergedAttribute = attribute
                            if (map.containsKey(attribute.id.toString()) &&
                                attribute.type != "file" && attribute.type != "mselect"
                            ) {
                                mergedAttribute = attribute.copy(initValue = map[attribute.id.toString()]?.initValue, urlLabel = map[attribute.id.toString()]?.urlLabel)
                            } else if (map.containsKey(attribute.id.toString()) &&
                                (attribute.type == "file" || attribute.type == "mselect")
                            ) {
                                // File and multi-select attributes hold lists, so their stored
                                // initValues and attachments are copied instead of the single
                                // value.
                                mergedAttribute = attribute.copy(
                                    initValues = map[attribute.id.toString()]?.initValues,
                                    attachments = map[attribute.id.toString()]?.attachments,
                                )
                            }
                            list.add(mergedAttribute)
                        }
                    }
                    viewModelScope.launch { emitCustomAttributesList(list) }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<Attribute>>>, t: Throwable) {
                updateLoading(false)
                if (t.message == "closed") return
                viewModelScope.launch { emitCustomAttributesFailure(t) }
            }
        })
    }

    /**
     * Uses the new-asset endpoint, which takes only a type id, and merges stored values the same
     * way as getCustomAttributes.
     */
    private fun getCustomAttributesNewAsset(typeId: Long) {
        updateLoading(true)
        apiClient.getAttributesForNewAsset(typeId, object : Callback<BaseResponse<List<Attribute>>> {
            override fun onResponse(call: Call<BaseResponse<List<Attribute>>>, response: Response<BaseResponse<List<Attribute>>>) {
                val res = response.body()
                if (res != null && res.data != null) {
                    val list = arrayListOf<Attribute>()
                    val map = assetModel.value.attributes

                    if (map.isNullOrEmpty()) list.addAll(res.data)
                    else {
                        // keep the values the asset already has for matching attributes
                        for (attribute in res.data) {
                            var mergedAttribute = attribute
                            if (map.containsKey(attribute.id.toString()) &&
                                attribute.type != "file" && attribute.type != "mselect"
                            ) {
                                mergedAttribute = attribute.copy(initValue = map[attribute.id.toString()]?.initValue, urlLabel = map[attribute.id.toString()]?.urlLabel)
                            } else if (map.containsKey(attribute.id.toString()) &&
                                (attribute.type == "file" || attribute.type == "mselect")
                            ) {
                                mergedAttribute = attribute.copy(
                                    initValues = map[attribute.id.toString()]?.initValues,
                                    attachments = map[attribute.id.toString()]?.attachments,
                                )
                            }
                            list.add(mergedAttribute)
                        }
                    }
                    viewModelScope.launch { emitCustomAttributesNewAssetList(list) }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<Attribute>>>, t: Throwable) {
                updateLoading(false)
                if (t.message == "closed") return
                viewModelScope.launch { emitCustomAttributesNewAssetFailure(t) }
            }
        })
    }

    /**
     * Deletes by the id in assetModel. A non-2xx response turns loading off and reports nothing.
     */
    fun deleteVehicle() {
        updateLoading(true)
        apiClient.deleteCar(assetModel.value.id, object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                updateLoading(false)
                if (response.isSuccessful) viewModelScope.launch { deleteVehicleOnResponse() }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                updateLoading(false)
                if (t.message == "closed") return
                viewModelScope.launch { deleteVehicleOnFailure(t) }
            }
        })
    }

  /**
   * A new asset always takes the status at once. For an existing asset, the first branch covers a
   * current status id of -1, an unchanged status or no expected dialog. For example, with the flag
   * true and current status A, picking A saves nothing, while picking B emits B for the confirm
   * dialog and leaves the asset unchanged until the UI acts.
   */
  fun setSelectedStatus(status: CarStatus, asset: Car) {
        if (isNewCar) {
            processSelectorStatus(status = status, asset = asset.copy(carStatus = status))
        } else when {
            asset.carStatus?.id == -1L ||
                    asset.carStatus == status ||
                    !shouldShowStatusDialog -> {
                // An unchanged status is only saved when no dialog is expected
                if (asset.carStatus?.id == -1L || !shouldShowStatusDialog)
                    processSelectorStatus(status = status, asset = asset.copy(carStatus = status))
            }
            else -> {
                viewModelScope.launch {
                    _showChangeStatusDialog.emit(status)
                }
                shouldShowStatusDialog = true
            }
        }
    }

    /**
     * Copies the id of the status in vehicleStatus that equals the chosen one into carStatusId.
     * With an empty list or no match, carStatusId stays as it was while carStatus, set by the
     * caller, may already differ.
     */
    fun processSelectorStatus(status: CarStatus, asset: Car) {
        var car = asset
        if (vehicleStatus.value.isNotEmpty()) {
            vehicleStatus.value.forEach {
                if (it == status) {
                    car = car.copy(
                        carStatusId = it.id.toString()
                    )
                }
            }
        }

        saveAsset(car)
    }



    /**
     * A null group still re-emits the available list and saves the asset unchanged. A group is
     * added to the asset only when no assigned group has the same id, and it is removed from the
     * available list by equality.
     */
    fun groupAdded(group: CarGroup?, asset: Car) {
        val groups = vehicleGroups.value.toMutableList()
        val assetGroups = asset.groups?.toMutableList() ?: mutableListOf()
        group?.let {
            val contains = asset.groups?.find { assetGroup -> assetGroup.id == it.id }

            if (contains == null) {
                assetGroups.add(it )
            }
            groups.remove(it)
        }
        viewModelScope.launch {
            _vehicleGroups.emit(groups)
        }
        saveAsset(asset.copy(groups = assetGroups))
    }

    /**
     * Removal from the asset uses equality, and the group is appended to the available list
     * without checking whether it is already there.
     */
    fun groupRemoved(group: CarGroup, asset: Car) {
        val assetGroups = asset.groups?.toMutableList() ?: mutableListOf()
        assetGroups.remove(group)
        val groups = vehicleGroups.value.toMutableList()
        groups.add(group)
        viewModelScope.launch {
            _vehicleGroups.emit(groups)
        }
        saveAsset(asset.copy(groups = assetGroups))
    }


    /**
     * Disables the edit button and clears field errors first. On the VIN path the asset is emitted
     * before the lookup because the lookup copies from assetModel, and validation then runs on
     * assetModel.value inside the lookup's callback.
     */
    fun processPreSaveCheck(asset : Car, attributeLayout: AttributesLayout) = viewModelScope.launch {
        _editButtonState.emit(false)
        _dataErrorMessage.emit(ErrorsAssetData())
        // Determine whether or not to get data from the vin code
        if (behavior.value != "vin") processSaveItem(asset= asset, attributeLayout) else {
            _assetModel.emit(asset)
            getDataByVinCode(asset.vin){
                processSaveItem(asset= assetModel.value, attributeLayout)
            }
        }
    }

    /**
     * Returns true only when a save was started. Errors are collected into a copy of the current
     * markers, so markers set by the VIN lookup stay. Every failing field is marked, not just the
     * first one. On failure the markers are emitted and the edit button is enabled again.
     */
    private fun processSaveItem(asset: Car, attributeLayout: AttributesLayout): Boolean {
        var errorsAssetData = dataErrorMessage.value
        var isValid = true
        // The roo form checks its own set of fields: nickname, type, groups, status and, when the
        // company requires it, a category.
        if (behavior.value == "roo") {
            if (asset.nickname.isNullOrEmpty()) {
                errorsAssetData = errorsAssetData.copy(nickname = ErrorResAssetData.Nickname)
                isValid = false
            }

            if (asset.vehicleTypeId.isEmpty()) {
                errorsAssetData =
                    errorsAssetData.copy(vehicleType = ErrorResAssetData.VehicleType)
                isValid = false
            }

            if (asset.groups.isNullOrEmpty()) {
                errorsAssetData = errorsAssetData.copy(team = ErrorResAssetData.Team)
                isValid = false
            }

            if (asset.carStatusId.isNullOrEmpty()) {
                errorsAssetData =
                    errorsAssetData.copy(carStatus = ErrorResAssetData.CarStatus)
                isValid = false
            }
            if (Utils.getCompanyVehicleCategoryRequired(context) &&
                (asset.carCategory?.name == null)
            ) {
                errorsAssetData =
                    errorsAssetData.copy(assetCategory = ErrorResAssetData.AssetCategory)
                isValid = false
            }
            if (!isValid) {
                viewModelScope.launch {
                    _dataErrorMessage.emit(errorsAssetData)
                }
                viewModelScope.launch {
                    _editButtonState.emit(true)
                }
                return false
            }

        } else {
            // A VIN is required for every behavior except "vehicle" and "heavy", so both "vin" and
            // "none" need it.
            if ((behavior.value != "vehicle" && behavior.value != "heavy") && asset.vin.isNullOrEmpty()) {
                errorsAssetData = errorsAssetData.copy(vinCode = ErrorResAssetData.VinCodeRequired)
                isValid = false
            }
            if (behavior.value == "vehicle" && asset.trim.isNullOrEmpty()) {
                errorsAssetData = errorsAssetData.copy(trim = ErrorResAssetData.Trim)
                isValid = false
            }

            // The format check applies only to non-blank hours on the heavy form. Empty hours are
            // handled by the next check, which writes the required marker to the same field.
            if ((!asset.hours.isNullOrEmpty() || !asset.hours.isNullOrBlank()) &&
                behavior.value == "heavy" && !checkValidHours(asset.hours.toString())
            ) {
                errorsAssetData = errorsAssetData.copy(heavyMileage = ErrorResAssetData.HeavyMileage)
                isValid = false
            }

            if (behavior.value == "heavy" && asset.hours.isNullOrEmpty()){
                errorsAssetData = errorsAssetData.copy(heavyMileage = ErrorResAssetData.HeavyMileageRequired)
                isValid = false
            }

            // Every non-heavy form requires mileage.
            if (behavior.value != "heavy") {
                if (asset.mileage.isNullOrEmpty()) {
                    errorsAssetData = errorsAssetData.copy(mileage = ErrorResAssetData.Mileage)
                    isValid = false
                }
            }

            if (asset.carStatusId.isNullOrEmpty()) {
                errorsAssetData =
                    errorsAssetData.copy(carStatus = ErrorResAssetData.CarStatus)
                isValid = false
            }

            // With an invalid VIN, year, maker, model and fuel type must be filled in
            if (behavior.value == "vin" && (asset.isVinInvalid && (asset.year.isNullOrEmpty() || asset.maker.isNullOrEmpty()
                        || asset.model.isNullOrEmpty() || asset.fuelType.isNullOrEmpty())
                        )
            ) {
                // This case sets no field marker of its own.
                isValid = false
            }
            if ((behavior.value == "vehicle" || behavior.value == "heavy") && asset.year.isNullOrEmpty()) {
                errorsAssetData = errorsAssetData.copy(year = ErrorResAssetData.Year)
                isValid = false
            }

            if ((behavior.value == "vehicle" || behavior.value == "heavy") && asset.maker.isNullOrEmpty()) {
                errorsAssetData = errorsAssetData.copy(maker = ErrorResAssetData.Maker)
                isValid = false
            }

            if ((behavior.value == "vehicle" || behavior.value == "heavy") && asset.model.isNullOrEmpty()) {
                errorsAssetData = errorsAssetData.copy(model = ErrorResAssetData.Model)
                isValid = false
            }

            if (asset.vehicleTypeId.isEmpty()) {
                errorsAssetData =
                    errorsAssetData.copy(vehicleType = ErrorResAssetData.VehicleType)
                isValid = false
            }

            if (asset.groups.isNullOrEmpty()) {
                errorsAssetData =
                    errorsAssetData.copy(team = ErrorResAssetData.Team)
                isValid = false
            }

            if (Utils.getCompanyVehicleCategoryRequired(context) &&
                (asset.carCategory?.name == null)
            ) {
                errorsAssetData =
                    errorsAssetData.copy(assetCategory = ErrorResAssetData.AssetCategory)
                isValid = false
            }

            if (!isValid) {
                viewModelScope.launch {
                    _dataErrorMessage.emit(errorsAssetData)
                }
                viewModelScope.launch {
                    _editButtonState.emit(true)
                }
                return false
            } else {
                viewModelScope.launch {
                    _dataErrorMessage.emit(ErrorsAssetData())
                }
            }
        }
        var assetNew: Car
        // Attribute values come from the layout's four value maps, and a failing attribute shows
        // its error in the layout. The date format and time zone are asserted non-null with !!.
        if (attributes.value.isNotEmpty()) {
            assetNew = asset
            isValid = true
            var isAttributeError = false
            val dateFormatServer = Utils.getServerDateFormat(context)
            val timeZone = Utils.getTimezone(context)
            val values = attributeLayout.attributeValues
            val valuesFiles = attributeLayout.attributeValuesList
            val valueUrls = attributeLayout.attributeUrls
            val listAttributeValues = attributeLayout.attributeListValues
            // Each attribute is validated against the value map for its type: url, mselect and
            // file each have their own map, and every other type goes through validate with the
            // server date format and time zone. All attributes are visited, so every failing field
            // shows its error at once.
            attributes.value.forEach {
                if (it.type != "file" && it.type != "url" && it.type != "mselect") {
                    it.validate(
                        values[it.id],
                        dateFormatServer!!,
                        timeZone!!
                    ).onFailure { exception ->
                        isValid = false
                        isAttributeError = true
                        // Failures are expected to be AttributeException. A formattable message is
                        // filled with its first format argument before it is shown.
                        val e = exception as AttributeException
                        if (e.formattable) {
                            val text = attributeLayout.context.getString(
                                e.messageRes,
                                e.formatArgs.first()
                            )
                            attributeLayout.showErrorForAttribute(it.id, text)
                        } else {
                            attributeLayout.showErrorForAttribute(it.id, e.messageRes)
                        }
                    }
                } else if (it.type == "url") {
                    it.validate(valueUrls[it.id]).onFailure { exception ->
                        isValid = false
                        isAttributeError = true
                        val e = exception as AttributeException
                        if (e.formattable) {
                            val text = attributeLayout.context.getString(
                                e.messageRes,
                                e.formatArgs.first()
                            )
                            attributeLayout.showErrorForAttribute(it.id, text)
                        } else {
                            attributeLayout.showErrorForAttribute(it.id, e.messageRes)
                        }
                    }
                } else if (it.type == "mselect") {
                    it.validate(listAttributeValues[it.id]).onFailure { exception ->
                        isValid = false
                        isAttributeError = true
                        val e = exception as AttributeException
                        if (e.formattable) {
                            val text = attributeLayout.context.getString(
                                e.messageRes,
                                e.formatArgs.first()
                            )
                            attributeLayout.showErrorForAttribute(it.id, text)
                        } else {
                            attributeLayout.showErrorForAttribute(it.id, e.messageRes)
                        }
                    }
                } else {
                    it.validateFile(valuesFiles[it.id]).onFailure { exception ->
                        isValid = false
                        isAttributeError = true
                        val e = exception as AttributeException
                        if (e.formattable) {
                            val text = attributeLayout.context.getString(
                                e.messageRes,
                                e.formatArgs.first()
                            )
                            attributeLayout.showErrorForAttribute(it.id, text)
                        } else {
                            attributeLayout.showErrorForAttribute(it.id, e.messageRes)
                        }
                    }
                }
            }

            // One general message is emitted for all attribute errors, besides the per-attribute
            // errors shown in the layout.
            if (isAttributeError) {
                viewModelScope.launch {
                    _error.emit(
                        context.getString(
                            R.string.required_fields_error_txt
                        )
                    )
                }
            }
            if (!isValid) {
                viewModelScope.launch {
                    _editButtonState.emit(true)
                }
                return false
            }
            // Each value map is converted to its server form and stored in its own HashMap field
            // on the asset copy.
            val attributeValues = transformAttributeValuesToServerValues(
                attributes.value,
                values,
                dateFormatServer!!,
                timeZone!!
            )
            assetNew = assetNew.copy(attributeValues = HashMap(attributeValues))
            val attributeValuesList = transformAttributeValuesListToServerValues(
                attributes.value,
                valuesFiles
            )
            assetNew = assetNew.copy(attributeValuesWithList = HashMap(attributeValuesList))
            val attributeUrls = transformAttributeValuesUrlToServerValues(
                attributes.value,
                valueUrls
            )
            assetNew = assetNew.copy(attributeUrls = HashMap(attributeUrls))
            val multiAttributeValueList = transformAttributeMultiSelectToServerValues(
                attributes.value,
                listAttributeValues
            )
            // A multi-select entry with a null list is stored as an empty list.
            assetNew = assetNew.copy(attributeValuesMultiSelect = HashMap(multiAttributeValueList.mapValues { it.value.orEmpty() }))
        } else {
            assetNew = asset
        }
        viewModelScope.launch {
            _dataErrorMessage.emit(ErrorsAssetData())
        }
        // Saving starts here only after field and attribute validation both pass.
        saveVehicle(assetNew)
        return true
    }

    /**
     * For every form except roo, the license is trimmed, fractional mileage is cut off for
     * non-heavy forms, and purchaseAt is passed through convertUserDateToServerFormat with the
     * default time zone id. For example, mileage "1234.56" becomes "1234". A new asset is then
     * added; an existing asset with a changed status logs the status first, otherwise it is edited
     * directly.
     */
    private fun saveVehicle(asset: Car) {
        updateLoading(true)
        var fixedAsset = asset
        if (behavior.value != "roo") {
            fixedAsset = asset.license?.let { fixedAsset.copy(license = it.trim()) } ?: fixedAsset
            if (behavior.value != "heavy") {
                // Mileage without a dot is left as it is.
                if (!fixedAsset.mileage.isNullOrEmpty() && fixedAsset.mileage?.contains(".")!!) {
                    val mileageWithoutFraction =
                        fixedAsset.mileage?.substring(0, fixedAsset.mileage!!.indexOf('.'))
                    fixedAsset = fixedAsset.copy(
                        mileage = mileageWithoutFraction
                    )
                }
            }
            viewModelScope.launch { _editButtonState.emit(true) }
            viewModelScope.launch { _dataErrorMessage.emit(ErrorsAssetData(null)) }
            Utils.getServerDateFormat(context)
            val timeZone = TimeZone.getDefault().id
            if (!fixedAsset.purchaseAt.isNullOrEmpty()) {
                fixedAsset = fixedAsset.copy(
                    purchaseAt = fixedAsset.purchaseAt?.convertUserDateToServerFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        timeZone!!,
                        timeZone,
                        "yyyy-MM-dd",
                    )
                )
            }
            if (fixedAsset.decommissionDate != null) {
                fixedAsset = fixedAsset.copy(decommissionDate = fixedAsset.decommissionDate)
            }
        }
        if (fixedAsset.model == null) {
            fixedAsset = fixedAsset.copy(model = null)
        }
        viewModelScope.launch { _editButtonState.emit(false) }
        if (isNewCar) {
            addNewCar(fixedAsset)
        } else {
            // After the status is logged, its callback goes on to editCar.
            if(fixedAsset.isStatusChanged){
                logStatusChange(fixedAsset)
            } else {
                editCar(fixedAsset)
            }
        }
    }

    /**
     * check if the vehicle hour string is a valid value
     * @param hours                 String, hour value
     * @return Boolean,             valid or not
     */
    private fun checkValidHours(hours: String): Boolean {
        // Accepts one to five digits, then an optional dot or comma and at most one more digit.
        // For example, "12345.6" and "12," pass, while "123456" and "12.34" fail.
        return Utils.isValidValue(hours, "^\\d{1,5}(\\.|,)?\\d{0,1}$")
    }


    /**
     * Add new asset to server, chosen by the current behavior
     * @param car                   Car instance
     */
    private fun addNewCar(car: Car) {
        // A second save while an add is in flight is ignored.
        if (isRunning) {
            return
        }
        isRunning = true
        // Each behavior has its own add path. "none" goes through addCar, which uses the vehicle
        // endpoint, and any other value sends nothing.
        when (behavior.value) {
            "vehicle" -> {
                addCarByVehicle(car)
            }

            "vin" -> {
                addCarByVin(car)
            }

            "none" -> {
                addCar(car)
            }

            "roo" -> {
                addCarByRoo(car)
            }

            "heavy" -> {
                addCarByHeavy(car)
            }
        }
    }

    /**
     * Add new asset with its pictures through the vehicle endpoint
     * @param asset                 Car instance
     */
    private fun addCar(asset: Car): Job {
        // Pictures are prepared in a child coroutine, and the request is sent with the picture
        // list only after that coroutine finishes.
        return viewModelScope.launch {
            updateLoading(isLoading = true)
            val photos = async {
                addCarAssetPictures(asset, this@launch)
            }
            apiClient.addCarByVehicle(
                asset.copy(pictures = photos.await()),
                processAddVehicle()
            )
        }
    }


    /**
     * Add new asset with its pictures through the VIN endpoint
     * @param car                Car instance
     */
    private fun addCarByVin(car: Car): Job {
        // Same flow as addCar, but with the VIN picture preparation and the VIN endpoint.
        return viewModelScope.launch {
            updateLoading(isLoading = true)
            val photos = async {
                addCarByVinAssetPictures(car, this@launch)
            }
            apiClient.addCarByVin(
                car.copy(pictures = photos.await()),
                processAddVehicle()
            )
        }

    }


    /**
     * Add new asset with its pictures through the vehicle endpoint
     * @param asset                 Car instance
     */
    private fun addCarByVehicle(asset: Car): Job {
        // Same flow as addCar, with its own picture preparation step.
        return viewModelScope.launch {
            updateLoading(isLoading = true)
            val photos = async {
                addCarByVehicleAssetPictures(asset, this@launch)
            }
            apiClient.addCarByVehicle(
                asset.copy(pictures = photos.await()),
                processAddVehicle()
            )
        }
    }

    /**
     * The async block is awaited at once, so picture preparation finishes before the heavy
     * endpoint is called.
     */
    private fun addCarByHeavy(asset: Car) = viewModelScope.launch {
        updateLoading(true)
        val picturePaths = async {
            addCarByHeavyAssetPictures(asset, this@launch)
        }.await()
        apiClient.addCarByHeavy(
            asset.copy(pictures = picturePaths),
            processAddVehicle()
        )
    }

    /**
     * Same flow as addCarByHeavy, with the roo picture step and the roo endpoint.
     */
    private fun addCarByRoo(asset: Car) = viewModelScope.launch {
        updateLoading(true)
        val picturePaths = async {
            addCarByRooAssetPictures(asset, this@launch)
        }.await()
        apiClient.addCarByRoo(
            asset.copy(pictures = picturePaths),
            processAddVehicle()
        )
    }


    /**
     * The edit is sent after any HTTP response to the status log, including non-2xx ones. A
     * network failure stops the save, reports the error unless its message is "closed", and sends
     * no edit.
     */
    private fun logStatusChange(asset: Car) {

        apiClient.logAssetStatus(
            asset.id,
            asset.carStatusId,
            asset.statusNotes,
            object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    editCar(asset)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                  if(t.message == "closed")
                      return
                    viewModelScope.launch {
                        emitStatusChangeFailure(t)

                    }
                }
            })
    }

    /**
     * Builds the callback shared by every add path. A successful body only triggers the back-press
     * event, so isRunning and loading are not reset in that branch. A rejected body or a non-2xx
     * response re-enables the edit button, reports the error and allows another add.
     */
    private fun processAddVehicle(): Callback<CarResponse> {
        return object : Callback<CarResponse> {

            override fun onResponse(call: Call<CarResponse>, response: Response<CarResponse>) {
                val data = response.body()
                if (response.isSuccessful && (data != null && data.isSuccess)) {
                    viewModelScope.launch {
                        emitBackPressed()
                    }
                } else if (response.isSuccessful && (data != null && !data.isSuccess)) {
                    viewModelScope.launch {
                        enableEditButtonOnResponse()
                    }
                    viewModelScope.launch {
                        emitResponseError(data)
                    }
                    isRunning = false
                } else {
                    updateLoading(false)
                    viewModelScope.launch {
                        enableEditButtonOnResponse()
                    }
                    viewModelScope.launch {
                        loadHttpError()
                    }
                    isRunning = false
                }
            }

            override fun onFailure(call: Call<CarResponse>, t: Throwable) {
                updateLoading(false)
                if(t.message != "closed") {
                    viewModelScope.launch {
                        emitAddVehicleError(t)
                    }
                }
                viewModelScope.launch {
                    enableEditButtonOnFailure()
                }
                isRunning = false

            }
        }
    }


    /**
     * Picture preparation is awaited first, then the roo form uses its own edit endpoint and every
     * other form the general one. Both get a callback built from this view model.
     */
    private fun editCar(asset: Car) = viewModelScope.launch {
        val callback = EditCarCallback(this@EditAssetDetailsViewModel)

        updateLoading(true)

        val picturePaths = async {
            editCarAssetPictures(asset, this@launch)
        }.await()

        if (behavior.value == "roo") {
            apiClient.editRooAsset(
                asset.copy(pictures = picturePaths),
                callback
            )
        } else {
            apiClient.editCar(
                asset.copy(pictures = picturePaths),
                callback
            )
        }
    }

    /**
     * Applies three replacements in order. For example, "kit,id" becomes "turbo charger,id", then
     * "turbo charger\nid", then "turbo charger\n". Every "id" is removed, also inside longer
     * words.
     */
    fun editMessageByRequireField(message: String): String {
        return message.replace(KIT, TURBO_CHARGER).replace(COMMA, NEW_LINE).replace(ID, EMPTY)
    }

    /**
     * coroutineScope returns only after every coroutine started inside it finishes, and a failure
     * in one of them cancels the rest.
     */
    suspend fun prepareUploadFiles(
        files: List<AssetPicture>,
        requireAssetId: () -> Unit
    ): List<AssetPicture> = coroutineScope {
        prepareUploadFilesBlock(this, files, requireAssetId)
    }

    /**
     * Uploads one file to S3 and suspends until it succeeds or retries run out. Attempts with
     * numberOfRetry from 0 to 2 upload; at 3 the attempt calls onExhausted and resumes with an
     * exception. A direct success returns 1, and after a failure the result comes from
     * retryUpload.
     */
    internal suspend fun uploadFiles(
        fileKey: String,
        file: AssetPicture,
        onUploaded: (url: String) -> Unit,
        onExhausted: () -> Unit,
        numberOfRetry: Int = 0
    ): Int = suspendCancellableCoroutine { cont ->
        // retry three time

        if (numberOfRetry < 3) {

            Aws.S3.uploadFile(fileKey, File(file.url), object : UploadListener {
                override fun onSuccess(key: String, url: String) {
                    // The continuation resumes here only for a key found in queue. Removing the
                    // key first means a later callback for the same key cannot resume it a second
                    // time.
                    if (queue.containsKey(key)) {
                        queue.remove(key)
                        onUploaded(url)
                        cont.resume(1) { }

                    }
                }

                override fun onFailure(key: String, e: Throwable) {
                    e.printStackTrace()
                    // The retry runs in viewModelScope, and its result or exception is passed on
                    // to this continuation.
                    viewModelScope.launch {
                        runCatching { retryUpload(fileKey, file, onUploaded, onExhausted, numberOfRetry) }
                            .onSuccess { cont.resume(it) { } }
                            .onFailure { cont.resumeWithException(it) }
                    }
                }

                override fun onProgress(key: String, bytesCurrent: Long, bytesTotal: Long, progress: Double) {

                }
            })

        } else {
            // onExhausted runs before the exception reaches the caller.
            onExhausted()
            cont.resumeWithException(Throwable(""))
        }

    }

    /**
     * Replacement tokens used by editMessageByRequireField.
     */
    companion object {
        private const val KIT = "kit"
        private const val TURBO_CHARGER = "turbo charger"
        private const val COMMA = ","
        private const val NEW_LINE = "\n"
        private const val ID = "id"
        private const val EMPTY = ""
    }


}
