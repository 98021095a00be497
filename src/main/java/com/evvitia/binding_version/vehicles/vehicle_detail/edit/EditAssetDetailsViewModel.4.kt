package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.RalsatraApp
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.attributes.model.Attribute
import com.evvitia.binding_version.Utils
import com.evvitia.models.Car
import com.evvitia.models.VehicleType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditAssetDetailsViewModel(
    private val assetId: Long,
    private val assetTypeId: Long,
    private val disabledFields: ArrayList<String>
) :
    ViewModel() {

    /**
     * Any id of zero or below, such as 0 or -1, counts as a new asset. That picks the new-asset
     * attribute endpoint and skips restoring the odometer.
     */
    private val isNewCar: Boolean = assetId < 1
    private lateinit var _vehicleInputFilterNumber: MutableStateFlow<Int>

    private lateinit var apiClient: ApiClient

    private lateinit var assetInit: Car
    private lateinit var assetModel: StateFlow<Car>
    private lateinit var assetType: StateFlow<List<VehicleType>>
    private lateinit var attributes: StateFlow<List<Attribute>>
    internal var shouldShowStatusDialog = false

    fun getModels(year: String, make: String) {
        updateLoading(true)
        apiClient.getModels(year, make, object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val res = response.body() as BaseResponse?
                if (response.isSuccessful && res != null && res.isSuccess) {
                    viewModelScope.launch { onModelsResponse(res) }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                updateLoading(false)
                // A failure whose message is exactly "closed" is dropped without reporting.
                // Loading is already cleared above, so the indicator never sticks.
                if (t.message == "closed") return
                viewModelScope.launch { onModelsFailure(t) }
            }
        })
    }

    fun getTrim(year: String, make: String, model: String) {
        updateLoading(true)
        apiClient.getTrims(year, make, model, object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val res = response.body() as BaseResponse?
                if (response.isSuccessful && res != null && res.isSuccess) {
                    viewModelScope.launch { onTrimResponse(res) }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                updateLoading(false)
                if (t.message == "closed") return
                viewModelScope.launch { onTrimFailure(t) }
            }
        })
    }

    fun processSelectorType(value: VehicleType, asset: Car) {
        // With no known types, nothing is saved and no statuses are fetched. The same happens when
        // no type equals value.
        if (assetType.value.isEmpty()) return
        for (type in assetType.value) {
            if (type != value) continue
            else {
                var car = asset.copy(assetTypeId = type.id.toString())
                if (Utils.isCustomAttributesEnabled(RalsatraApp.appContext)) {
                    if (isNewCar) getCustomAttributesNewAsset(type.id)
                    else getCustomAttributes(type.id, asset.id)
                }
                if (type.type == 0) {
                    // Only type 0 carries the odometer over from the initial asset. New assets
                    // keep whatever the copy already holds.
                    if (!isNewCar) car = car.copy(odometerValue = assetInit.mileage)
                    // odometer input length depends on whether the type allows a million-plus reading
                    viewModelScope.launch {
                        _vehicleInputFilterNumber.emit(
                            if (type.isMillionPlusOdometerType) 7 else 6,
                        )
                    }
                }
                // The asset is saved before statuses are requested, because the status response
                // reads carStatus back from the asset model.
                saveAsset(car)
                getStatuses(type.id)
                break
            }
        }
    }

    private fun getStatuses(typeId: Long) {
        updateLoading(true)
        apiClient.getStatusesById(typeId, object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val res = response.body() as BaseResponse?
                if (response.isSuccessful && res != null && res.isSuccess) {
                    viewModelScope.launch { onStatusesResponse(res) }
                    // The dialog is flagged unless a status exists with id -1. A null status also
                    // flags it. The flag is only ever set here, never reset.
                    val status = getAssetModel().value.carStatus
                    if (status == null || status.id != -1L) shouldShowStatusDialog = true
                } else {
                    // Unlike models and trims, a rejected status response is passed on as an error
                    // rather than ignored.
                    viewModelScope.launch { onStatusesError(response) }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                updateLoading(false)
                if (t.message == "closed") return
                viewModelScope.launch { onStatusesFailure(t) }
            }
        })
    }

    private fun getCustomAttributes(typeId: Long?, assetId: Long) {
        updateLoading(true)
        apiClient.getAttributesForAssetType(assetId, typeId, object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val res = response.body() as BaseResponse?

                if (res != null && res.data != null) {
                    val list = arrayListOf<Attribute>()
                    // Existing values are keyed by the attribute id as a string, for example id 42
                    // is looked up as "42".
                    val map = getAssetModel().value.attributes

                    if (map.isNullOrEmpty()) list.addAll(res.data)
                    else {
                        // keep the values the asset already has for matching attributes
                        for (r in res.data) {
                            var a = r
                            // For "file" and "mselect" attributes the list values and attachments
                            // are restored. Every other type restores the single value and
                            // urlLabel. Attributes missing from the map pass through unchanged, in
                            // server order.
                            if (map.containsKey(r.id.toString()) &&
                                r.type != "file" && r.type != "mselect"
                            ) {
                                a = r.copy(value = map[r.id.toString()]?.initValue, urlLabel = map[r.id.toString()]?.urlLabel)
                            } else if (map.containsKey(r.id.toString()) &&
                                (r.type == "file" || r.type == "mselect")
                            ) {
                                a = r.copy(
                                    valueList = map[r.id.toString()]?.initValues,
                                    attachments = map[r.id.toString()]?.attachments,
                                )
                            }
                            list.add(a)
                        }
                    }
                    // A null body or null data sends no callback. Only loading is cleared.
                    viewModelScope.launch { onCustomAttributesResponse(list) }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                updateLoading(false)
                if (t.message == "closed") return
                viewModelScope.launch { onCustomAttributesFailure(t) }
            }
        })
    }

    private fun getCustomAttributesNewAsset(typeId: Long) {
        updateLoading(true)
        apiClient.getAttributesForNewAsset(typeId, object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val res = response.body() as BaseResponse?
                if (res != null && res.data != null) {
                    val list = arrayListOf<Attribute>()
                    val map = getAssetModel().value.attributes

                    if (map.isNullOrEmpty()) list.addAll(res.data)
                    else {
                        // keep the values the asset already has for matching attributes
                        for (r in res.data) {
                            var a = r
                            // This uses the same merge rules as getCustomAttributes, so keep both
                            // in step.
                            if (map.containsKey(r.id.toString()) &&
                                r.type != "file" && r.type != "mselect"
                            ) {
                                a = r.copy(value = map[r.id.toString()]?.initValue, urlLabel = map[r.id.toString()]?.urlLabel)
                            } else if (map.containsKey(r.id.toString()) &&
                                (r.type == "file" || r.type == "mselect")
                            ) {
                                a = r.copy(
                                    valueList = map[r.id.toString()]?.initValues,
                                    attachments = map[r.id.toString()]?.attachments,
                                )
                            }
                            list.add(a)
                        }
                    }
                    viewModelScope.launch { onNewAssetAttributesResponse(list) }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                updateLoading(false)
                if (t.message == "closed") return
                viewModelScope.launch { onNewAssetAttributesFailure(t) }
            }
        })
    }

    fun deleteVehicle() {
        updateLoading(true)
        // The id comes from the current asset model, not from the constructor's assetId.
        apiClient.deleteCar(assetModel.value.id, object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                updateLoading(false)
                // A non-successful delete response clears loading but reports no failure.
                if (response.isSuccessful) viewModelScope.launch { onVehicleDeleted() }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                updateLoading(false)
                if (t.message == "closed") return
                viewModelScope.launch { onVehicleDeleteFailure(t) }
            }
        })
    }
}
