/*
 * Hands the saved car to the optional list callback, then navigates back.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.Car

internal fun handleSavedCar(
    fragment: EditAssetDetailsFragment,
    car: Car,
) {
    fragment.mUpdatedVehicleListCallback?.updateVehicle(car)
    fragment.onBackPressed()
}
