package com.evvitia.binding_version.vehicles.vehicle_detail.edit

/**
 * The dropdown fields of the edit screen whose stored value is checked against the list the server
 * returned (getAssetDataByType).
 */
enum class AssetFields {
    year, make, model, trim, fuel, carGroup, carCategory, status
}

/**
 * What getAssetDataByType found for one field: the matching list entry (null when none), the value
 * the asset held, whether that value is acceptable, and the message to show when it is not.
 */
data class AssetFieldData<T>(
    val newValue: T?,
    val lastValue: String?,
    val validation: Boolean,
    val message: String?
)
