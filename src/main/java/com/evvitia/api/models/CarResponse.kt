package com.evvitia.api.models

import com.evvitia.models.Car
import com.evvitia.models.VehicleType
import com.google.gson.annotations.SerializedName

/**
 * One asset, sent both under "data" and under "car", with the asset types it may take.
 */
class CarResponse : BaseResponse<Car>() {
    val car: Car? = null
    @SerializedName("vehicle_types") val vehicleTypes: List<VehicleType> = emptyList()
}
