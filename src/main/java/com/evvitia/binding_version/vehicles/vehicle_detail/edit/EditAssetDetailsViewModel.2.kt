package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.RalsatraApp
import com.evvitia.attributes.model.Attribute
import com.evvitia.helper.userBehaviours.UserBehaviors
import com.evvitia.models.Car
import com.evvitia.models.VehicleType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EditAssetDetailsViewModel : ViewModel() {

    private val repository: EditVehicleRepository = EditVehicleRepository()
    private val settingsRepository: VehicleFilterRepository = VehicleFilterRepository()


    private val _assetModel = MutableStateFlow(Car())
    private val _behavior = MutableStateFlow<String>("")
    private val _loading = MutableStateFlow(false)
    private val _equipmentType = MutableStateFlow<EquipmentType?>(null)
    private val _identificationType = MutableStateFlow<IdentificationType?>(null)

    private val _assetType = MutableStateFlow<List<VehicleType>>(emptyList())

    private val _vehicleFamily = MutableStateFlow<List<String>>(emptyList())

    private val _makes = MutableStateFlow<List<Make>>(emptyList())

    private val _selectedMake = MutableStateFlow<Make?>(null)

    private val _dropDownModelData = MutableStateFlow<List<DropdownData>>(emptyList())

    private val _dropDownModelSelected = MutableStateFlow<DropdownData?>(null)

    private val _dropDownModelsUiState = MutableStateFlow(ModelDropDownState())

    /**
     * The class starts as MEDIUM_DUTY until one is chosen.
     */
    private val _selectedClass = MutableStateFlow(VehicleClass.MEDIUM_DUTY)

    private val _dataErrorMessage = MutableStateFlow(ErrorsAssetData())

    private val _attributes = MutableStateFlow<List<Attribute>>(emptyList())
    val attributes: StateFlow<List<Attribute>> = _attributes.asStateFlow()


    val dataErrorMessage: StateFlow<ErrorsAssetData> = _dataErrorMessage.asStateFlow()
    val assetModel: StateFlow<Car> = _assetModel.asStateFlow()

    val behavior: StateFlow<String> = _behavior.asStateFlow()
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    val assetType: StateFlow<List<VehicleType>> = _assetType.asStateFlow()
    val vehicleFamily: StateFlow<List<String>> = _vehicleFamily.asStateFlow()
    val makes: StateFlow<List<Make>> = _makes.asStateFlow()
    val selectedMake: StateFlow<Make?> = _selectedMake.asStateFlow()
    val modelDropDownListData: StateFlow<List<DropdownData>> = _dropDownModelData.asStateFlow()
    val modelDropDownSelected: StateFlow<DropdownData?> = _dropDownModelSelected.asStateFlow()
    val selectedClass: StateFlow<VehicleClass> = _selectedClass.asStateFlow()
    val modelDropDownUiState: StateFlow<ModelDropDownState> = _dropDownModelsUiState.asStateFlow()

    private val _assetTypeList = MutableStateFlow<List<AssetTypeByBehavior>>(emptyList())
    val assetTypeList: StateFlow<List<AssetTypeByBehavior>> = _assetTypeList.asStateFlow()

    private var assetTypeByBehavior: AssetTypeByBehavior? = null

    /**
     * No replay or buffer: emit suspends until every current subscriber takes the signal, and is
     * dropped when nobody collects.
     */
    private val _updateView = MutableSharedFlow<Unit>()

    private var equipmentList: EquipmentList? = null

    private var events = ArrayList<Event>()


    fun updateLoading(isLoading: Boolean) = viewModelScope.launch { _loading.emit(isLoading) }

    /**
     * The asset goes out before the refresh signal, so listeners see the new model.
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
     * StateFlow drops a value equal to the current one, so an equal list alone would not reach
     * collectors. Emitting an empty list first, then the real one after a short delay, makes each
     * call arrive as a fresh value.
     */
    fun addAssetType(type: List<AssetTypeByBehavior>) = viewModelScope.launch {

        _assetTypeList.emit(emptyList())
        delay(10)
        _assetTypeList.emit(type)
    }

    /**
     * Selecting a type clears earlier field errors and maps the type to a behavior key: ByOdometer
     * to "default", ByHoursOfOperation to "heavy", Other to "roo".
     */
    fun onTypeItemSelected(selected: AssetTypeByBehavior) {
        viewModelScope.launch {
            _dataErrorMessage.emit(ErrorsAssetData())
        }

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
             * "default" resolves from the user's stored behaviors in fixed priority: "vin", then
             * "ymm" giving "vehicle", then "assigned_heavy" or "sn" giving "heavy", then "roo".
             * Otherwise, and for any unknown type, the result is "none".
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

        // The emits run in a coroutine while getVehicleType below is called straight away, so it
        // cannot rely on behavior already holding the new value.
        viewModelScope.launch {

            _behavior.emit(behavior)
            _updateView.emit(Unit)

        }
        getVehicleType(behavior)
        return behavior
    }

    }
