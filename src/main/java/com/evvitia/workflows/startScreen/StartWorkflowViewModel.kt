/*
 * Drives the screen that starts a workflow by loading a service, collecting the user's start
 * choices and validating them before the workflow begins. On creation it reads its keys from the
 * saved state and either fetches an existing workflow by request id or creates one for a workflow
 * id. Online this goes through ApiClient callbacks, and offline it reads from OfflineModeManager.
 * Each loaded service becomes a ServiceUiState for display and also fills workflowOptions and
 * startWorkflowBody. fillValidationData records the asset's meter baseline, increase limits and
 * additional fields, and until it runs, validateFields skips all meter checks. Input handlers
 * write into startWorkflowBody, and validateFields reports problems through uiState.
 */
package com.evvitia.workflows.startScreen

import android.content.Context
import android.location.Location
import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralsatra.inspection.Repository.Issues.Remote.VehicleInfoBody
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions
import com.ralsatra.inspection.ViewQuestion.Model.NetworkOptions
import com.evvitia.R
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.OfflineService
import com.evvitia.binding_version.getAssetMeterType
import com.evvitia.binding_version.getAssetRawMeter
import com.evvitia.binding_version.getYearMakeModel
import com.evvitia.binding_version.toDoubleSafe
import com.evvitia.binding_version.toServerIntBoolean
import com.evvitia.binding_version.Utils
import com.evvitia.location.RooLocationService
import com.evvitia.models.AatgMode
import com.evvitia.models.AdditionalField
import com.evvitia.models.Car
import com.evvitia.models.LpaMode
import com.evvitia.models.ServiceResponse
import com.evvitia.offline_mode.OfflineModeManager
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StartWorkflowViewModel(state: SavedStateHandle) : ViewModel() {
    /**
     * When this is non-empty, init loads the existing workflow and ignores workflowId.
     */
    private val requestId = state.get<String>("request_id_key")
    private val workflowId = state.get<Long>("workflow_id_key")
    val assetId = state.get<Long>("asset_id_key")
    /**
     * A missing key counts as online; this flag chooses between ApiClient and OfflineModeManager
     * in every loading and cancel path.
     */
    private val isOffline = state.get<Boolean>("is_offline_key") ?: false
    val source = state.get<String>("source_key") ?: "default"
    /**
     * Stays none until fillValidationData reads it from an asset. While it is none,
     * onMeterValueChanged writes into hours and validateFields compares against 0.0 with no limit.
     */
    var meterType: MeterType = MeterType.none
        private set
    /**
     * The asset's meter reading at load time, used by validateFields as the lowest value the user
     * may enter.
     */
    private var originalMeterValue: Double = 0.0
    /**
     * Set only by fillValidationData and true only when an asset exists, meter entry is shown and
     * the type is neither "roo" nor "less".
     */
    private var shouldCheckOdometerValue = false
    private var isMeterOverridable = false
    /**
     * A limit of 0.0 means the upper-bound check in validateFields is skipped for that meter type.
     */
    private var odoIncreaseLimit = 0.0
    private var hoursIncreaseLimit = 0.0
    internal val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState

    /**
     * Collects every choice made on this screen; answers starts as an empty map so
     * additional-field answers can be stored by field id.
     */
    val startWorkflowBody = VehicleInfoBody().also {
        it.answers = hashMapOf()
    }
    val workflowOptions = InspectionOptions()

    private val additionalFields = mutableListOf<AdditionalField>()

    /**
     * Wraps the same body and field list objects rather than copies, and updateConfirmationState
     * rebuilds the wrapper around them.
     */
    private val _confirmationUiState = MutableStateFlow(ConfirmationUiState(startWorkflowBody, additionalFields))
    val confirmationUiState: StateFlow<ConfirmationUiState> = _confirmationUiState

    /**
     * Empty input is ignored, so clearing the field keeps the last value, such as the asset's raw
     * meter seeded by fillWorkflowOptions.
     */
    fun onMeterValueChanged(value: String) {
        if (value.isNotEmpty()) {
            if (meterType == MeterType.odometer) {
                startWorkflowBody.mileage = value
            } else {
                startWorkflowBody.hours = value
            }
        }
    }

    /**
     * Keeps the workflow options and the request body in step for the LPA toggle.
     */
    fun onLpaStateChanged(isSelected: Boolean) {
        workflowOptions.setPrefillAnswers(isSelected)
        startWorkflowBody.loadPreviousAnswers = isSelected.toServerIntBoolean()
    }

    fun onAatgStateChanged(isSelected: Boolean) {
        workflowOptions.setCountNotAnsweredTurboGraphics(isSelected)
        startWorkflowBody.autoFillTG = isSelected.toServerIntBoolean()
    }

    /**
     * The uuid must belong to a loaded field, because first throws NoSuchElementException when
     * nothing matches. The answer is kept both on the field and in the request body.
     */
    fun onAdditionalFieldValueChanged(uuid: String, value: String?) {
        val additionalField = additionalFields.first { it.id == uuid }
        additionalField.answer = value
        startWorkflowBody.answers[uuid] = value
    }

    /**
     * Remembers which field the scanner was opened for; every scan result clears it.
     */
    private var uuidForScan: String? = null

    fun onAdditionalFieldScannerStarted(uuid: String) {
        uuidForScan = uuid
    }

    /**
     * Example: with valuesIds {"12": "Blue sedan"}, a scan of "12" matches the key and yields
     * "Blue sedan", and a scan of "sedan" matches the text. Either way the stored answer becomes
     * "12" and the UI receives "Blue sedan". If no field has uuidForScan, nothing is emitted.
     */
    fun onAdditionalFieldValueScanned(value: String?) {
        if (value != null) {
            // Matches the scanned value by option id first, then by partial option text
            additionalFields.firstOrNull { it.id == uuidForScan }
                ?.let { field ->
                    val fieldValue = field.valuesIds.let { valuesIds ->
                        if (valuesIds != null) {
                            // An exact option id wins over any text match.
                            if (valuesIds.containsKey(value)) {
                                valuesIds[value]
                            } else {
                                valuesIds.values.firstOrNull { it.contains(value, ignoreCase = true) }
                            }
                        } else {
                            // Fields without ids can only match on option text, and the matched
                            // text itself becomes the stored answer.
                            field.values?.firstOrNull { it.contains(value, ignoreCase = true) }
                        }
                    }

                    field to fieldValue
                }
                ?.let { (field, fieldValue) ->
                    if (fieldValue != null) {
                        // Reverse lookup from the matched text back to its option id, so answers
                        // holds ids while the UI shows text.
                        val key = field.valuesIds
                            ?.entries
                            ?.first { it.value == fieldValue }
                            ?.key ?: fieldValue

                        onAdditionalFieldValueChanged(field.id, key)

                        viewModelScope.launch {
                            _uiState.emit(UiState.AdditionalFieldValueUpdated(field.id, fieldValue))
                        }
                    } else {
                        // A scan matching no option reports not_exist_vehicle and leaves the
                        // current answer unchanged.
                        viewModelScope.launch {
                            _uiState.emit(UiState.Error.LocalizedError(R.string.not_exist_vehicle))
                        }
                    }
                }
        }

        // Cleared in every case, so a later scan without onAdditionalFieldScannerStarted updates
        // no field.
        uuidForScan = null
    }

    /**
     * Returns its verdict synchronously, while Loading and any error are emitted from coroutines.
     * Meter checks run only when the meter is not overridable and fillValidationData enabled them.
     * After that, the first failing required field stops validation.
     */
    fun validateFields(): Boolean {
        viewModelScope.launch {
            _uiState.emit(UiState.Loading)
        }
        if (!isMeterOverridable && shouldCheckOdometerValue) {
            val meterValueAndLimit = when (meterType) {
                MeterType.odometer -> startWorkflowBody.mileage.toDoubleSafe().let { mileage ->
                    return@let mileage to odoIncreaseLimit
                }

                MeterType.hours -> startWorkflowBody.hours.toDoubleSafe().let { hours ->
                    return@let hours to hoursIncreaseLimit
                }

                else -> 0.0 to 0.0
            }
            // Example: original 1000 and entered 950 give a MeterError that shows "1000.0".
            if (meterValueAndLimit.first < originalMeterValue) {
                viewModelScope.launch {
                    _uiState.emit(
                        UiState.Error.MeterError(
                            part = R.string.incorrect_odometer_smaller,
                            odoValue = originalMeterValue.toString(),
                            meterType = meterType,
                        )
                    )
                }
                return@validateFields false
            }
            // Example: original 1000 and limit 500 accept 1000 to 1500 and reject 1600; a limit of
            // 0.0 skips this check.
            if (meterValueAndLimit.second != 0.0 && !(meterValueAndLimit.first <= originalMeterValue + meterValueAndLimit.second && originalMeterValue <= meterValueAndLimit.first)) {
                viewModelScope.launch {
                    _uiState.emit(UiState.Error.LocalizedError(R.string.odometer_value_higher_increase_limit_error_message))
                }
                return false
            }
            // Only odometer values are truncated, and only after both checks pass, so "1234.5" is
            // validated as 1234.5 and then sent as "1234". Hours keep their decimals.
            if (meterType == MeterType.odometer) {
                val mileage = startWorkflowBody.mileage
                // Drops the fractional part of the odometer value
                if (!TextUtils.isDigitsOnly(mileage)) {
                    startWorkflowBody.mileage = mileage.substringBefore('.')
                }
            }
        }
        // A required field fails if it has no answer key or a non-autocomplete empty answer. An
        // autocomplete field fails when its answer is not one of its option ids, which is only
        // checked when ids exist.
        additionalFields.firstOrNull { field ->
            val value = startWorkflowBody.answers[field.id]
            field.isRequired && (
                    !startWorkflowBody.answers.containsKey(field.id) ||
                            (field.inputType != "autocomplete" && value.isNullOrEmpty()) ||
                            (field.inputType == "autocomplete" && field.valuesIds != null && !field.valuesIds.containsKey(
                                value
                            ))
                    )
        }?.let {
            // Autocomplete failures report "autocomplete" and the others report the field's
            // answerType, so the UI can choose a message.
            viewModelScope.launch {
                _uiState.emit(
                    UiState.Error.AdditionalFieldError(
                        it.id,
                        if (it.inputType == "autocomplete") it.inputType else it.answerType
                    )
                )
            }
            return@validateFields false
        }

        // On success no state beyond the Loading emitted above is sent from here.
        return true
    }

    fun updateConfirmationState() {
        _confirmationUiState.update {
            ConfirmationUiState(
                startWorkflowBody,
                additionalFields
            )
        }
    }

    /**
     * Returns the workflow id from the saved state, which is null when the screen was opened with
     * a request id that had no workflow id.
     */
    fun getServiceId() = workflowId

    fun setNetworkOptions(options: NetworkOptions) {
        workflowOptions.setNetworkOptions(options)
    }

    /**
     * "en" applies only when the argument is omitted; an explicit null is passed through.
     */
    fun setWorkflowLanguage(language: String? = "en") {
        workflowOptions.setLanguage(language)
    }

    fun setWorkflowIssuesCanBeResolved(canBeResolved: Boolean) {
        workflowOptions.setResolvable(canBeResolved)
    }

    fun setMeterValueCanBeOverrode(canBeOverrode: Boolean) {
        isMeterOverridable = canBeOverrode
    }

    /**
     * A permanent denial is stored in the body as permission not granted.
     */
    fun setLocationPermissionPermanentlyDenied(value: Boolean) {
        startWorkflowBody.locationPermissionGranted = !value
        workflowOptions.setLocationPermissionPermanentlyDenied(value)
    }

    fun setLocationTurnedOff(value: Boolean) {
        startWorkflowBody.locationIsTurnedOff = value
    }

    fun setLocation(location: Location) {
        startWorkflowBody.location = location
    }

    /**
     * Each limit is taken only while the current one is still 0.0. Example: with an odometer limit
     * of 500 already set, a call of (800, 20) keeps 500 and sets hours to 20 if hours was 0.0.
     */
    fun setMeterIncreaseLimits(odo: Double, hours: Double) {
        if (odoIncreaseLimit == 0.0) {
            this.odoIncreaseLimit = odo
        }
        if (hoursIncreaseLimit == 0.0) {
            this.hoursIncreaseLimit = hours
        }
    }

    /**
     * Online, the server is asked to cancel by inspection id, and a failure whose message is
     * "closed" is ignored. Offline, the in-progress offline request is deleted if one exists, and
     * WorkflowCanceled is emitted even when none exists.
     */
    fun cancelWorkflow(context: Context) {
        if (!isOffline) {
            ApiClient.build()
                .cancelWorkflow(workflowOptions.inspectionId, object :
                    Callback<BaseResponse<Boolean>> {
                    override fun onResponse(
                        call: Call<BaseResponse<Boolean>>,
                        response: Response<BaseResponse<Boolean>>
                    ) {
                        viewModelScope.launch {
                            cancelWorkflowOnResponse(response)
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse<Boolean>>, t: Throwable) {
                        // Only failures whose message is not "closed" reach
                        // cancelWorkflowOnFailure.
                        if (t.message != "closed") {
                            viewModelScope.launch {
                                cancelWorkflowOnFailure(t)
                            }
                        }
                    }
                })
        } else {
            Utils.getInProgressOfflineService(context)?.let {
                OfflineModeManager.getInstance().deleteRequest(it)
                Utils.deleteInProgressOfflineService(context)
            }
            viewModelScope.launch {
                _uiState.emit(UiState.WorkflowCanceled)
            }
        }
    }

    /**
     * Placed after every property declaration, since Kotlin runs initializers in order and these
     * loaders use startWorkflowBody, additionalFields and _uiState. With neither id set, nothing
     * loads and uiState stays Loading.
     */
    init {
        if (!requestId.isNullOrEmpty()) {
            getWorkflow(requestId)
        } else if (workflowId != null) {
            createWorkflow(workflowId, assetId)
        }
    }

    private fun createWorkflow(workflowId: Long, assetId: Long?) {
        if (!isOffline) {
            // Coordinates are read from RooLocationService at request time, and the car entry is
            // added only when an asset id was given.
            val startValuesMap = mutableMapOf(
                "service_type" to workflowId.toString(),
                "latitude" to RooLocationService.latitude.toString(),
                "longitude" to RooLocationService.longitude.toString(),
            )
            assetId?.let { startValuesMap["car"] = it.toString() }
            ApiClient.build().createWorkflow(startValuesMap, object : Callback<ServiceResponse> {
                override fun onResponse(
                    call: Call<ServiceResponse>,
                    response: Response<ServiceResponse>
                ) {
                    viewModelScope.launch {
                        createWorkflowOnResponse(response)
                    }
                }

                // A failure with the message "closed" goes to the canceled handler instead of the
                // error handler.
                override fun onFailure(call: Call<ServiceResponse>, t: Throwable) {
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            createWorkflowOnFailure(t)
                        }
                    } else {
                        viewModelScope.launch {
                            createWorkflowOnFailureCanceled()
                        }
                    }
                }
            })
        } else {
            // Both lookups use the offline store. A missing service ends in an error, while a
            // missing asset is allowed.
            val asset = assetId?.let { OfflineModeManager.getInstance().getAsset(it) }
            // Null when the saved services list is null or has no service with this id.
            val service =
                OfflineModeManager.getInstance().savedServices?.firstOrNull { it.id == workflowId }

            viewModelScope.launch {
                createWorkflowOnAsset(service, asset)
            }
        }
    }

    /**
     * A request is made only when online; offline, calling this has no effect.
     */
    private fun getWorkflow(requestId: String) {
        if (!isOffline) {
            ApiClient.build().getWorkflow(requestId, object : Callback<ServiceResponse> {
                override fun onResponse(
                    call: Call<ServiceResponse>,
                    response: Response<ServiceResponse>
                ) {
                    viewModelScope.launch {
                        emitResponseState(response)
                    }
                }

                override fun onFailure(call: Call<ServiceResponse>, t: Throwable) {
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            getWorkflowOnFailure(t)
                        }
                    } else {
                        viewModelScope.launch {
                            emitWorkflowCanceled()
                        }
                    }
                }
            })
        }
    }

    /**
     * With a year/make/model, that text becomes assetName and the nickname moves to assetNickname.
     * Without one, assetName is the nickname and assetNickname is null. The meter is hidden for
     * "roo" and "less" types.
     */
    fun responseToUiState(response: ServiceResponse) = with(response) {
        ServiceUiState(
            serviceName = serviceName,
            assetNickname = asset?.takeUnless { asset?.getYearMakeModel().isNullOrEmpty() }?.nickname,
            assetName = if (asset?.getYearMakeModel().isNullOrEmpty()) {
                asset?.nickname
            } else {
                asset?.getYearMakeModel()
            },
            assetVin = asset?.vin,
            isMeterVisible = isMeterEntryVisible && (type != "roo" && type != "less"),
            forceMeterEmpty = forceClearMeterEntry,
            isMillionPlusMeter = asset?.vehicleType?.isMillionPlusOdometerType
                ?: false,
            meterType = asset?.getAssetMeterType() ?: MeterType.none,
            meterValue = asset?.getAssetRawMeter() ?: "",
            isAatgVisible = shouldShowAatg(),
            isAatgChecked = shouldCheckAatg(),
            isLpaVisible = shouldShowLpa(),
            isLpaChecked = shouldCheckLpa(),
            additionalFields = questions
        )
    }

    /**
     * The offline store must hold questions for this service, because the !! throws
     * NullPointerException otherwise. Each stored question is copied into an AdditionalField.
     */
    fun responseToUiState(response: OfflineService, asset: Car?): ServiceUiState {
        val questions =
            OfflineModeManager.getInstance().getQuestionsForService(response.id)!!.map { question ->
                AdditionalField(
                    id = question.id,
                    text = question.text,
                    answerType = question.answerType,
                    isRequired = question.isRequired,
                    inputType = question.inputType,
                    answer = question.answer,
                    values = question.values.asList(),
                    valuesIds = question.valuesIds
                )
            }
        // Asset type is derived locally: no asset gives "less", vehicle type 10 gives "heavy", and
        // 1 gives "roo". A VIN gives "vin", and anything else gives "vehicle".
        val type = if (asset == null) {
            "less"
        } else if (asset.vehicleType?.type == 10) {
            "heavy"
        } else if (asset.vehicleType?.type == 1) {
            "roo"
        } else if (!asset.vin.isNullOrEmpty()) {
            "vin"
        } else {
            "vehicle"
        }
        return with(response) {
            ServiceUiState(
                serviceName = name,
                assetNickname = asset?.takeUnless { asset?.getYearMakeModel().isNullOrEmpty() }?.nickname,
                assetName = if (asset?.getYearMakeModel().isNullOrEmpty()) {
                    asset?.nickname
                } else {
                    asset?.getYearMakeModel()
                },
                assetVin = asset?.vin,
                isMeterVisible = isShowOdometer && (type != "roo" && type != "less"),
                forceMeterEmpty = isEmptyOdometer,
                isMillionPlusMeter = asset?.vehicleType?.isMillionPlusOdometerType
                    ?: false,
                meterType = asset?.getAssetMeterType() ?: MeterType.none,
                meterValue = asset?.getAssetRawMeter() ?: "",
                isAatgVisible = aatg == AatgMode.DEFAULT_OFF.id || aatg == AatgMode.DEFAULT_ON.id,
                isAatgChecked = aatg == AatgMode.ALWAYS_ON.id || aatg == AatgMode.DEFAULT_ON.id,
                isLpaVisible = lpa == LpaMode.DEFAULT_OFF.id || lpa == LpaMode.DEFAULT_ON.id,
                isLpaChecked = lpa == LpaMode.ALWAYS_ON.id || lpa == LpaMode.DEFAULT_ON.id,
                additionalFields = questions
            )
        }
    }

    /**
     * Runs fillValidationData first, so the meter baseline, limits and fields are ready before the
     * options and body are filled.
     */
    fun fillWorkflowOptions(response: ServiceResponse) = with(response) {
        fillValidationData(response)
        workflowOptions.setInspectionId(requestId)
            .setInspectionName(serviceName)
            .setInOfflineMode(isOffline)
            .setRootDir(OfflineModeManager.getInstance().servicesDir + File.separator + workflowId)
            .setMediaDir(OfflineModeManager.getInstance().mediaDir + "/" + workflowId)
            .setFinishable(false)
            .setCancelable(true)
        workflowOptions.setCountNotAnsweredTurboGraphics(shouldCheckAatg())
        workflowOptions.setPrefillAnswers(shouldCheckLpa())
        // The workflow's location is a snapshot of RooLocationService at this call, not a live
        // value.
        workflowOptions.location = Location("gps").apply {
            latitude = RooLocationService.latitude
            longitude = RooLocationService.longitude
        }

        startWorkflowBody.type = type
        startWorkflowBody.serviceName = serviceName
        startWorkflowBody.nickname = asset?.nickname
        startWorkflowBody.year = asset?.year
        startWorkflowBody.make = asset?.maker
        startWorkflowBody.model = asset?.model

        startWorkflowBody.requestId = requestId
        // Both meter fields start from the same raw reading, and only the one matching meterType
        // is later changed by onMeterValueChanged.
        startWorkflowBody.mileage = asset?.getAssetRawMeter() ?: "0"
        startWorkflowBody.hours = asset?.getAssetRawMeter() ?: "0.0"
        startWorkflowBody.transmission = asset?.transmission
        startWorkflowBody.trim = asset?.trim
        startWorkflowBody.vin = asset?.vin
    }

    /**
     * The offline path uses the service's wiseToken as both the inspection id and the request id.
     */
    fun fillWorkflowOptions(service: OfflineService, asset: Car?) {
        fillValidationData(service, asset)
        workflowOptions.setInspectionId(service.wiseToken)
            .setInspectionName(service.name)
            .setInOfflineMode(isOffline)
            .setRootDir(OfflineModeManager.getInstance().servicesDir + File.separator + workflowId)
            .setMediaDir(OfflineModeManager.getInstance().mediaDir + "/" + workflowId)
            .setFinishable(false)
            .setCancelable(true)
        // The AATG and LPA defaults follow the same mode rules as the checkbox states in the
        // offline responseToUiState.
        workflowOptions.setCountNotAnsweredTurboGraphics(
            service.aatg == AatgMode.ALWAYS_ON.id || service.aatg == AatgMode.DEFAULT_ON.id
        )
        workflowOptions.setPrefillAnswers(
            service.lpa == LpaMode.ALWAYS_ON.id || service.lpa == LpaMode.DEFAULT_ON.id
        )
        workflowOptions.location = Location("gps").apply {
            latitude = RooLocationService.latitude
            longitude = RooLocationService.longitude
        }

        val type = if (asset == null) {
            "less"
        } else if (asset.vehicleType?.type == 10) {
            "heavy"
        } else if (asset.vehicleType?.type == 1) {
            "roo"
        } else if (!asset.vin.isNullOrEmpty()) {
            "vin"
        } else {
            "vehicle"
        }
        startWorkflowBody.type = type
        startWorkflowBody.serviceName = service.name
        startWorkflowBody.nickname = asset?.nickname
        startWorkflowBody.year = asset?.year
        startWorkflowBody.make = asset?.maker
        startWorkflowBody.model = asset?.model

        startWorkflowBody.requestId = service.wiseToken
        startWorkflowBody.mileage = asset?.getAssetRawMeter() ?: "0"
        startWorkflowBody.hours = asset?.getAssetRawMeter() ?: "0.0"
        startWorkflowBody.transmission = asset?.transmission
        startWorkflowBody.trim = asset?.trim
        startWorkflowBody.vin = asset?.vin
    }

    /**
     * For the asset's meter type, the largest group increase limit wins, and only a positive value
     * replaces the current limit. Example: odometer groups with limits 300 and 500 set
     * odoIncreaseLimit to 500. Questions are appended to additionalFields, not swapped in.
     */
    private fun fillValidationData(response: ServiceResponse) {
        this@StartWorkflowViewModel.shouldCheckOdometerValue =
            response.asset != null && response.isMeterEntryVisible && (response.type != "roo" && response.type != "less")
        response.asset?.let { asset ->
            originalMeterValue = asset.getAssetRawMeter().toDoubleSafe()
            meterType = asset.getAssetMeterType()
            var odo = 0.0
            var hours = 0.0
            asset.groups?.forEach and@{ group ->
                if (asset.getAssetMeterType() == MeterType.odometer && odo < group.milesIncreaseLimit) {
                    odo = group.milesIncreaseLimit
                }
                if (asset.getAssetMeterType() == MeterType.hours && hours < group.hoursIncreaseLimit) {
                    hours = group.hoursIncreaseLimit
                }
            }
            if (asset.getAssetMeterType() == MeterType.odometer) {
                if (odo > 0) {
                    this.odoIncreaseLimit = odo
                }
            }
            if (asset.getAssetMeterType() == MeterType.hours) {
                if (hours > 0) {
                    this.hoursIncreaseLimit = hours
                }
            }
        }
        // A null question list leaves additionalFields as it was.
        response.questions?.let { additionalFields.addAll(it) }
    }

    /**
     * Mirrors the online version, but the type is derived from the asset itself and isShowOdometer
     * decides whether meter checks run.
     */
    private fun fillValidationData(service: OfflineService, asset: Car?) {
        val questions =
            OfflineModeManager.getInstance().getQuestionsForService(service.id)!!.map { question ->
                AdditionalField(
                    id = question.id,
                    text = question.text,
                    answerType = question.answerType,
                    isRequired = question.isRequired,
                    inputType = question.inputType,
                    answer = question.answer,
                    values = question.values.asList(),
                    valuesIds = question.valuesIds
                )
            }
        val type = if (asset == null) {
            "less"
        } else if (asset.vehicleType?.type == 10) {
            "heavy"
        } else if (asset.vehicleType?.type == 1) {
            "roo"
        } else if (!asset.vin.isNullOrEmpty()) {
            "vin"
        } else {
            "vehicle"
        }
        // With no asset or a "roo" or "less" type, validateFields skips every meter check.
        this@StartWorkflowViewModel.shouldCheckOdometerValue =
            asset != null && service.isShowOdometer && (type != "roo" && type != "less")
        asset?.let { asset ->
            originalMeterValue = asset.getAssetRawMeter().toDoubleSafe()
            meterType = asset.getAssetMeterType()
            var odo = 0.0
            var hours = 0.0
            asset.groups?.forEach and@{ group ->
                if (asset.getAssetMeterType() == MeterType.odometer && odo < group.milesIncreaseLimit) {
                    odo = group.milesIncreaseLimit
                }
                if (asset.getAssetMeterType() == MeterType.hours && hours < group.hoursIncreaseLimit) {
                    hours = group.hoursIncreaseLimit
                }
            }
            if (asset.getAssetMeterType() == MeterType.odometer) {
                if (odo > 0) {
                    this.odoIncreaseLimit = odo
                }
            }
            if (asset.getAssetMeterType() == MeterType.hours) {
                if (hours > 0) {
                    this.hoursIncreaseLimit = hours
                }
            }
        }
        // Adds the stored questions to the list that validateFields and the scanner search by id.
        additionalFields.addAll(questions)
    }
}
