/*
 * Gson TypeToken subclass that captures the generic List<VehicleType> type for deserialization.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.VehicleType
import com.google.gson.reflect.TypeToken

class EditAssetDetailsVehicleTypeTypeToken : TypeToken<List<VehicleType>>()
