package com.evvitia.binding_version.vehicles.vehicle_detail.edit

/**
 * The asset form fields, named as the server names them; the edit screen reads each field's error
 * by this key (ErrorsAssetData.get).
 */
enum class CarTamFields {
    vin, model_year, maker, model, trim, fuel, status, hours, mileage, license, chassis, engine,
    nick_name, notes, purchaseAt, decommissionDate, run_hours, asset_number, asset_type_id,
    car_category, rooGroups
}

/**
 * Server error texts come as one line per field, often padded; blank lines and the padding are
 * dropped so the dialog stays compact.
 */
internal val String.compactErrorMessage: String
    get() = lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString("\n")
