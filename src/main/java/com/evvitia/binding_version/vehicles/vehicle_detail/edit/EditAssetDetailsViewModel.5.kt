package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.attributes.view.AttributesLayout
import com.evvitia.models.Car
import com.evvitia.models.CarGroup
import com.evvitia.models.CarStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EditAssetDetailsViewModel(
    private val isNewCar: Boolean = false
) : ViewModel() {

    // Data states
    private val _assetModel = MutableStateFlow(Car())
    val assetModel: StateFlow<Car> = _assetModel

    private val _dataErrorMessage = MutableStateFlow(ErrorsAssetData())
    val dataErrorMessage: StateFlow<ErrorsAssetData?> = _dataErrorMessage

    private val _vehicleGroups = MutableStateFlow<List<CarGroup>>(listOf())
    val vehicleGroups: StateFlow<List<CarGroup>> = _vehicleGroups

    val vehicleStatus: StateFlow<List<CarStatus>> = dataProcessing.carStatuses

    // Event states
    private val _showChangeStatusDialog = MutableSharedFlow<CarStatus?>(0)
    val showChangeStatusDialog: SharedFlow<CarStatus?> = _showChangeStatusDialog

    private val _editButtonState = MutableStateFlow(true)
    val editButtonState: StateFlow<Boolean> = _editButtonState

    private var shouldShowStatusDialog = false


  /**
   * A new car always saves the chosen status. For an existing car the dialog is requested only
   * when the current status id isn't -1, the status differs and shouldShowStatusDialog is already
   * true.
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

    fun processSelectorStatus(status: CarStatus, asset: Car) {
        var car = asset
        // statusId changes only when the status equals an entry of vehicleStatus; otherwise,
        // including an empty list, the car keeps its statusId.
        if (vehicleStatus.value.isNotEmpty()) {
            vehicleStatus.value.forEach {
                if (it == status) {
                    car = car.copy(
                        statusId = it.id.toString()
                    )
                }
            }
        }

        saveAsset(car)
    }



    fun groupAdded(group: CarGroup?, asset: Car) {
        val groups = vehicleGroups.value.toMutableList()
        val assetGroups = asset.groups?.toMutableList() ?: mutableListOf()
        // A null group still re-emits the list and saves, turning null groups into an empty list.
        group?.let {
            val contains = asset.groups?.find { assetGroup -> assetGroup.id == it.id }

            // Matching by id keeps the asset's groups free of duplicates, but the group leaves the
            // selectable list either way.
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


    fun processPreSaveCheck(asset : Car, attributeLayout: AttributesLayout) = viewModelScope.launch {
        // The edit button stays disabled from here, and old errors are cleared before the save
        // path runs.
        _editButtonState.emit(false)
        _dataErrorMessage.emit(ErrorsAssetData())
        // Determine whether or not to get data from the vin code
        if (behavior.value != "vin") processSaveItem(asset= asset, attributeLayout) else {
            _assetModel.emit(asset)
            getDataByVinCode(asset.vin){
                processSaveItem(asset= asset, attributeLayout)
            }
        }
    }

}
