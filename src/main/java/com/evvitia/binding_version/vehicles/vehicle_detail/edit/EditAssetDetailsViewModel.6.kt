package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.R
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
import com.evvitia.models.Car
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class EditAssetDetailsViewModel : ViewModel() {
    private val context: Context get() = getContext()
    private val behavior: StateFlow<String> = sessionManager.appBehavior

    private val _error: MutableSharedFlow<String> = MutableSharedFlow()

    private val _dataErrorMessage = MutableStateFlow(ErrorsAssetData())
    val dataErrorMessage: StateFlow<ErrorsAssetData> = _dataErrorMessage

    private val attributes = MutableStateFlow<List<Attribute>>(arrayListOf())

    private val _editButtonState = MutableStateFlow(false)
    private fun processSaveItem(asset: Car, attributeLayout: AttributesLayout): Boolean {
        // Starts from the errors already on screen, not a fresh ErrorsAssetData, so a field error
        // from an earlier attempt stays set unless a new error overwrites it or the whole state is
        // reset.
        var errorsAssetData = dataErrorMessage.value
        var isValid = true
        // The "roo" behavior checks only nickname, vehicle type, groups, status and category; VIN,
        // mileage, hours, year, maker and model are never required here.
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
            // On failure the error state and a true edit button state are emitted, and the method
            // returns before any attribute validation.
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
            // VIN is required for every behavior except "vehicle" and "heavy", which are checked
            // on year, maker and model instead.
            if ((behavior.value != "vehicle" && behavior.value != "heavy") && asset.vin.isNullOrEmpty()) {
                errorsAssetData = errorsAssetData.copy(vinCode = ErrorResAssetData.VinCodeRequired)
                isValid = false
            }
            if (behavior.value == "vehicle" && asset.trim.isNullOrEmpty()) {
                errorsAssetData = errorsAssetData.copy(trim = ErrorResAssetData.Trim)
                isValid = false
            }

            // The hours format is checked only when hours is non-null and non-empty; the empty
            // case is handled by the required check below, so the two never both set heavyMileage.
            if ((!asset.hours.isNullOrEmpty() || !asset.hours.isNullOrBlank()) &&
                behavior.value == "heavy" && !asset.hours.toString().checkValidHours()
            ) {
                errorsAssetData = errorsAssetData.copy(heavyMileage = ErrorResAssetData.HeavyMileage)
                isValid = false
            }

            if (behavior.value == "heavy" && asset.hours.isNullOrEmpty()){
                errorsAssetData = errorsAssetData.copy(heavyMileage = ErrorResAssetData.HeavyMileageRequired)
                isValid = false
            }

            // Mileage is required for every behavior except "heavy", which requires hours instead.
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
            if (behavior.value == "vin" && (asset.isVinInvalid() && (asset.year.isNullOrEmpty() || asset.maker.isNullOrEmpty()
                        || asset.model.isNullOrEmpty() || asset.fuelType.isNullOrEmpty())
                        )
            ) {
                // This case sets no field error, so it blocks the save without showing a message
                // on any field.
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
        // With no attributes loaded the asset is saved unchanged and the layout is never read.
        if (attributes.value.isNotEmpty()) {
            assetNew = asset
            // Reaching this point means the fixed fields passed, since every failure above has
            // already returned.
            isValid = true
            var isAttributeError = false
            val dateFormatServer = Utils.getServerDateFormat(context)
            val locale = Utils.getTimezone(context)
            val values = attributeLayout.getAttributeValues()
            val valuesFiles = attributeLayout.getAttributeValuesList()
            val valueUrls = attributeLayout.getAttributeUrls()
            val listAttributeValues = attributeLayout.getAttributeListValues()
            // Each attribute is validated against the value map for its type: url, mselect and
            // file each have their own map, and every other type goes through validate with the
            // server date format and locale. All attributes are visited, so every failing field
            // shows its error at once.
            attributes.value.forEach {
                if (it.type != "file" && it.type != "url" && it.type != "mselect") {
                    validate(
                        it,
                        values[it.id],
                        dateFormatServer!!,
                        locale!!
                    ).onFailure { exception ->
                        isValid = false
                        isAttributeError = true
                        val e = exception as AttributeException
                        // A formattable message is filled with only the first format argument.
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
                    validate(it, valueUrls[it.id]).onFailure { exception ->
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
                    validate(it, listAttributeValues[it.id]).onFailure { exception ->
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
                    validateFile(it, valuesFiles[it.id]).onFailure { exception ->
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

            // One general message goes to _error on top of the per-field messages, however many
            // attributes failed.
            if (isAttributeError) {
                viewModelScope.launch {
                    _error.emit(
                        getContext().getString(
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
            // The conversions run only after every attribute passed. Each result is copied into a
            // new HashMap and replaces the matching map on the asset.
            val attributeValues = transformAttributeValuesToServerValues(
                attributes.value,
                values,
                dateFormatServer!!,
                locale!!
            )
            assetNew = assetNew.copy(attributeValues = HashMap(attributeValues))
            val attributeValuesList = transformAttributeValuesListToServerValues(
                attributes.value,
                valuesFiles
            )
            assetNew = assetNew.copy(attributeValuesList = HashMap(attributeValuesList))
            val attributeUrls = transformAttributeValuesUrlToServerValues(
                attributes.value,
                valueUrls
            )
            assetNew = assetNew.copy(attributeUrls = HashMap(attributeUrls))
            val multiAttributeValueList = transformAttributeMultiSelectToServerValues(
                attributes.value,
                listAttributeValues
            )
            assetNew = assetNew.copy(attributeListValues = HashMap(multiAttributeValueList))
        } else {
            assetNew = asset
        }
        // A successful save always clears the error state first, which also removes field errors
        // kept over from earlier attempts.
        viewModelScope.launch {
            _dataErrorMessage.emit(ErrorsAssetData())
        }
        saveVehicle(assetNew)
        // True means validation passed and saveVehicle was called. False means an error was
        // emitted and the edit button state was set to true.
        return true
    }

}
