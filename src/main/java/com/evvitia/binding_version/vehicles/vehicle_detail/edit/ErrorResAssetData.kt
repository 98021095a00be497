/*
 * Maps each kind of validation failure on the asset edit form to the string resource shown for it.
 * Most kinds share the generic required-field text. VinCode, HeavyMileage, Fuel, VehicleType, Team
 * and CarStatus each use their own message.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.annotation.StringRes
import com.evvitia.R

enum class ErrorResAssetData(@StringRes val errorRes: Int) {
    /**
     * This is the VIN format error, kept apart from VinCodeRequired because
     * ErrorsAssetData.hasError does not count it as blocking.
     */
    VinCode(R.string.vin_error),
    VinCodeRequired(R.string.required_field_txt),
    Year(R.string.required_field_txt),
    Maker(R.string.required_field_txt),
    Model(R.string.required_field_txt),
    Trim(R.string.required_field_txt),
    Nickname(R.string.required_field_txt),
    HeavyMileage(R.string.hours_invalid_enter),
    HeavyMileageRequired(R.string.required_field_txt),
    Mileage(R.string.required_field_txt),
    Fuel(R.string.fuel_type_error),
    VehicleType(R.string.type_vehicle_required),
    Team(R.string.team_vehicle_required),
    CarStatus(R.string.asset_status_is_required),
    AssetCategory(R.string.required_field_txt)
}
