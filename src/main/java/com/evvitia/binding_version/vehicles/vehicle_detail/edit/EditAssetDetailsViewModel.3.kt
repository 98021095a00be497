package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.RalsatraApp
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.VinCode
import com.evvitia.binding_version.Utils
import com.evvitia.models.Car
import com.evvitia.models.CarGroup
import com.evvitia.models.VehicleType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditAssetDetailsViewModel() : ViewModel() {
    private val apiClient: ApiClient
    val assetModel: StateFlow<Car>

    private fun getVehicleType(behavior: String) {
        // Without a connection nothing happens: no request, no loading change and no failure
        // callback.
        if (Utils.checkInternetConnection(RalsatraApp.getAppContext())) {
            updateLoading(true)
            apiClient.getVehicleType(object : Callback<BaseResponse<List<VehicleType>>> {
                override fun onResponse(call: Call<BaseResponse<List<VehicleType>>>, response: Response<BaseResponse<List<VehicleType>>>) {
                    val body = response.body()
                    // Type data is kept only when HTTP succeeded, the body is present and the body
                    // reports success. Otherwise the list is left as it was, and loading is still
                    // switched off.
                    if (response.isSuccessful && body != null && body.isSuccess) {
                        viewModelScope.launch {
                            handleVehicleTypeResponse(parseVehicleType(body.data, behavior))
                        }
                    }
                    updateLoading(false)
                }

                override fun onFailure(call: Call<BaseResponse<List<VehicleType>>>, t: Throwable) {
                    updateLoading(false)
                    // A failure whose message is exactly "closed" is dropped without calling the
                    // failure handler. Every other failure is passed on. The same rule applies to
                    // every request below.
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            handleVehicleTypeFailure(t)
                        }
                    }
                }
            })
        }
    }

    // Keeps only the vehicle types that belong to the given form behavior.
    private fun parseVehicleType(vehicleType: List<VehicleType>, fragment: String): List<VehicleType> {
        // Example: with behavior "heavy", only types with type == 10 are kept. "vehicle" and "vin"
        // both keep type 0, and "roo" keeps type 1. Any other behavior string gives an empty list.
        return mutableListOf<VehicleType>().also { list ->
            vehicleType.forEach { type ->
                when (fragment) {
                    "vehicle", "vin" -> if (type.type == 0) {
                        list.add(type)
                    }
                    "heavy" -> if (type.type == 10) {
                        list.add(type)
                    }
                    "roo" -> if (type.type == 1) {
                        list.add(type)
                    }

                }
            }
        }
    }


    private fun getVehicleData() {
        // Each lookup needs every value before it: makes need the year, models need year and
        // maker, and trim needs all three. A missing year skips everything after years. The
        // requests are started together and are not awaited in turn.
        getYears()
        assetModel.value.year?.let {
            getMakes(it)
            assetModel.value.maker?.let { maker ->
                getModels(it, maker)
                assetModel.value.model?.let { model -> getTrim(it, maker, model) }
            }
        }

    }

    fun vinLookUp(vin: String) {
        // The lookup runs with a no-op callback, so no validation step follows it.
        getDataByVinCode(vin) {

        }
    }

    private fun getDataByVinCode(vin: String?, checkValidate: () -> Unit) {
        // A null VIN returns at once. Loading is not switched on and checkValidate is never
        // called.
        vin ?: return
        updateLoading(true)
        apiClient.dataByVinCode(vin, object : Callback<BaseResponse<VinCode>> {
            override fun onResponse(call: Call<BaseResponse<VinCode>>, response: Response<BaseResponse<VinCode>>) {
                val body = response.body()
                // A successful lookup overwrites VIN, year, maker and model with the decoded
                // values. It also clears isVinNotFound, then reloads the year list.
                if (response.isSuccessful && body != null && body.isSuccess) {
                    val vinCodeModel = body.data.spetifications

                    val spect = assetModel.value.copy(
                            vin = vinCodeModel.VIN,
                            year = vinCodeModel.year,
                            maker = vinCodeModel.make,
                            model = vinCodeModel.model,
                            isVinNotFound = false
                    )
                    viewModelScope.launch {
                        handleVinCodeData(spect)
                    }

                    getYears()

                } else if (response.isSuccessful) {
                    // Built with ?.copy, so if dataErrorMessage has no value, error stays null
                    // through every step below.
                    var error = dataErrorMessage.value?.copy(
                            vin = ErrorResAssetData.VinCode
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

                    val spect = assetModel.value.copy(
                            vin = vin,
                            isVinNotFound = true
                    )
                    viewModelScope.launch {
                        handleVinCodeErrors(spect, error)
                    }
                }
                // These steps run after any HTTP response, including a failed status code that
                // matches neither branch. They do not run on a network failure, where
                // checkValidate is never called.
                viewModelScope.launch {
                    handleVinResponseDone()
                }
                checkValidate()
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<VinCode>>, t: Throwable) {
                updateLoading(false)
                if (t.message != "closed") {
                    viewModelScope.launch {
                        handleVinCodeFailure(t)
                    }

                }
            }

        })
    }

    private fun getYears() {
        updateLoading(true)
        apiClient.getYears(object : Callback<BaseResponse<List<String>>> {
            override fun onResponse(call: Call<BaseResponse<List<String>>>, response: Response<BaseResponse<List<String>>>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess) {
                    viewModelScope.launch {
                        handleYearsResponse(body)
                    }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<String>>>, t: Throwable) {
                updateLoading(false)
                if (t.message != "closed") {
                    viewModelScope.launch {
                        handleYearsFailure(t)
                    }
                }
            }
        })
    }

    private fun loadFuelTypes() {
        updateLoading(true)
        apiClient.getFuelTypes(object : Callback<BaseResponse<List<FuelType>>> {
            override fun onResponse(call: Call<BaseResponse<List<FuelType>>>, response: Response<BaseResponse<List<FuelType>>>) {
                val body = response.body()
                // Any response with a body and non-null data is accepted here. isSuccessful and
                // isSuccess are not checked, unlike the other requests.
                if (body != null && body.data != null) {
                    viewModelScope.launch {
                        handleFuelTypesResponse(body)
                    }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<FuelType>>>, t: Throwable) {
                updateLoading(false)
                if (t.message != "closed") {
                    viewModelScope.launch {
                        handleFuelTypesFailure(t)
                    }
                }
            }

        })
    }

    private fun getGroups() {
        updateLoading(true)
        apiClient.getGroups(object : Callback<BaseResponse<List<CarGroup>>> {
            override fun onResponse(call: Call<BaseResponse<List<CarGroup>>>, response: Response<BaseResponse<List<CarGroup>>>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess) {
                    val defaultAndAddedRemove = mutableListOf<CarGroup>()
                    body.data.forEach {
                        // Skip the default group and groups already assigned to the asset
                        if ((!it.isDefault) && (assetModel.value.groups.isNullOrEmpty() || assetModel.value.groups?.contains(it) != true)) {
                            defaultAndAddedRemove.add(it)
                        }
                    }
                    viewModelScope.launch {
                        handleGroupsResponse(defaultAndAddedRemove)
                    }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<CarGroup>>>, t: Throwable) {
                updateLoading(false)
                if (t.message != "closed") {
                    viewModelScope.launch {
                        handleGroupsFailure(t)
                    }
                }
            }

        })
    }

    private fun loadVehicleCategories() {
        updateLoading(true)
        apiClient.getCarCategories(object : Callback<BaseResponse<List<VehicleCategories>>> {
            override fun onResponse(call: Call<BaseResponse<List<VehicleCategories>>>, response: Response<BaseResponse<List<VehicleCategories>>>) {
                val body = response.body()
                // A successful response with null data is ignored, so the categories are not
                // replaced with nothing.
                if (response.isSuccessful && body != null && body.isSuccess && body.data != null) {
                    viewModelScope.launch {
                        handleVehicleCategoriesResponse(body)
                    }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<VehicleCategories>>>, t: Throwable) {
                updateLoading(false)
                if (t.message != "closed") {
                    viewModelScope.launch {
                        handleVehicleCategoriesFailure(t)
                    }
                }
            }
        })
    }

    fun getMakes(year: String) {
        updateLoading(true)
        apiClient.getMakes(year, object : Callback<BaseResponse<List<String>>> {
            override fun onResponse(call: Call<BaseResponse<List<String>>>,
                                    response: Response<BaseResponse<List<String>>>) {
                val body = response.body()
                // Makes are handled only for a fully successful response. A rejected body leaves
                // the previous makes in place.
                if (response.isSuccessful && body != null && body.isSuccess) {
                    viewModelScope.launch {
                        handleMakesResponse(body)
                    }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<String>>>,
                                   t: Throwable) {
                updateLoading(false)
                if (t.message != "closed") {
                    viewModelScope.launch {
                        handleMakesFailure(t)
                    }
                }
            }
        })
    }

}
