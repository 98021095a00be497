/*
 * Holds at most one error per field of the asset edit form, where null means the field has no
 * error. Being a data class, copy can set or clear a single field. hasError decides whether any
 * blocking error remains. The get operator lets form code look up a field's error as errors[field]
 * by its CarTamFields key.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

data class ErrorsAssetData(
    val vinCode: ErrorResAssetData? = null,
    val year: ErrorResAssetData? = null,
    val maker: ErrorResAssetData? = null,
    val model: ErrorResAssetData? = null,
    val trim: ErrorResAssetData? = null,
    val nickname: ErrorResAssetData? = null,
    val mileage: ErrorResAssetData? = null,
    val heavyMileage: ErrorResAssetData? = null,
    val fuel: ErrorResAssetData? = null,
    val vehicleType: ErrorResAssetData? = null,
    val team: ErrorResAssetData? = null,
    val carStatus: ErrorResAssetData? = null,
    val assetCategory: ErrorResAssetData? = null
) {
    /**
     * A VIN with only the format error passes, while VinCodeRequired blocks. For example, vinCode
     * = VinCode with every other field null gives false, and vinCode = VinCodeRequired gives true.
     */
    fun hasError(): Boolean =
        vinCode != null && vinCode != ErrorResAssetData.VinCode ||
                year != null ||
                maker != null ||
                model != null ||
                trim != null ||
                nickname != null ||
                mileage != null ||
                heavyMileage != null ||
                fuel != null ||
                vehicleType != null ||
                team != null ||
                carStatus != null ||
                assetCategory != null

    /**
     * The error of one form field; fields this class does not track have none.
     */
    operator fun get(field: CarTamFields): ErrorResAssetData? = when (field) {
        CarTamFields.vin -> vinCode
        CarTamFields.model_year -> year
        CarTamFields.maker -> maker
        CarTamFields.model -> model
        CarTamFields.trim -> trim
        CarTamFields.fuel -> fuel
        CarTamFields.status -> carStatus
        // The hours field reads the heavyMileage error.
        CarTamFields.hours -> heavyMileage
        CarTamFields.mileage -> mileage
        CarTamFields.nick_name -> nickname
        CarTamFields.asset_type_id -> vehicleType
        CarTamFields.car_category -> assetCategory
        // Keys not listed here fall to else, so their error is always null.
        CarTamFields.rooGroups -> team
        else -> null
    }
}
