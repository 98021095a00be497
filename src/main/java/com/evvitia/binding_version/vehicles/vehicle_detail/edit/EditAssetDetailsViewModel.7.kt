package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import android.icu.util.TimeZone
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.binding_version.Utils
import com.evvitia.extensions.date.convertUserDateToServerFormat
import com.evvitia.models.Car
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import android.content.Context
import kotlinx.coroutines.Job

class EditAssetDetailsViewModel(
    private val context: Context,
    private val isNewCar: Boolean,
    private val behavior: StateFlow<String>,
) : ViewModel() {

    private var isRunning = false


    private val _editButtonState: MutableStateFlow<Boolean> = MutableStateFlow(true)

    private val _dataErrorMessage: MutableStateFlow<ErrorsAssetData> =
        MutableStateFlow(ErrorsAssetData())

    private fun saveVehicle(asset: Car) {
        updateLoading(true)
        var fixedAsset = asset
        // Under "roo", license trimming, mileage cutting and purchase date conversion are all
        // skipped.
        if (behavior.value != "roo") {
            fixedAsset = asset.license?.let { fixedAsset.copy(license = it.trim()) } ?: fixedAsset
            if (behavior.value != "heavy") {
                // Cuts mileage at the first '.', dropping the fraction, so "1234.56" is sent as
                // "1234". This runs only when behavior is neither "roo" nor "heavy".
                if (!fixedAsset.mileage.isNullOrEmpty() && fixedAsset.mileage?.contains(".")!!) {
                    val mileageWithoutColon =
                        fixedAsset.mileage?.substring(0, fixedAsset.mileage!!.indexOf('.'))
                    fixedAsset = fixedAsset.copy(
                        mileage = mileageWithoutColon
                    )
                }
            }
            viewModelScope.launch { _editButtonState.emit(true) }
            viewModelScope.launch { _dataErrorMessage.emit(ErrorsAssetData(null)) }
            Utils.getServerDateFormat(context)
            val timeZone = TimeZone.getDefault().id
            // Both zone arguments are the device default, so the date should change format but not
            // shift in time.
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
            // For an existing asset, a changed status is sent as a status log instead of an edit.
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
        // Accepts 1 to 5 digits, then an optional '.' or ',', then at most one digit. "12345,5"
        // and "12." pass; "123456" and "1.25" fail.
        return Utils.isValidValue(hours, "^\\d{1,5}(\\.|,)?\\d{0,1}$")
    }


    /**
     * Add new asset to server, chosen by the current behavior
     * @param car                   Car instance
     */
    private fun addNewCar(car: Car) {
        // Only the first call goes through. Later calls return without adding anything until
        // isRunning is cleared.
        if (isRunning) {
            return
        }
        isRunning = true
        // Any behavior value not listed adds nothing, but isRunning still stays set.
        when (behavior.value) {
            "vehicle" -> {
                addCarByVehicle(car)
            }

            "vin" -> {
                addCarByVin(car)
            }

            "none" -> {
                // "none" posts to the same endpoint as "vehicle".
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
        return viewModelScope.launch {
            updateLoading(isLoading = true)
            // The pictures are built in a child of this launch and awaited before the request, so
            // the request always carries them.
            val photos = async {
                assetPictures(this@EditAssetDetailsViewModel, asset, this@launch)
            }
            getApiClient().addCarByVehicle(
                asset.copy(photos = photos.await()),
                processAddVehicle()
            )
        }
    }


    /**
     * Add new asset with its pictures through the VIN endpoint
     * @param car                Car instance
     */
    private fun addCarByVin(car: Car): Job {
        return viewModelScope.launch {
            updateLoading(isLoading = true)
            val photos = async {
                assetPictures(this@EditAssetDetailsViewModel, car, this@launch)
            }
            getApiClient().addCarByVin(
                car.copy(photos = photos.await()),
                processAddVehicle()
            )
        }

    }


    /**
     * Add new asset with its pictures through the vehicle endpoint
     * @param asset                 Car instance
     */
    private fun addCarByVehicle(asset: Car): Job {
        return viewModelScope.launch {
            updateLoading(isLoading = true)
            val photos = async {
                assetPictures(this@EditAssetDetailsViewModel, asset, this@launch)
            }
            getApiClient().addCarByVehicle(
                asset.copy(photos = photos.await()),
                processAddVehicle()
            )
        }
    }

}
