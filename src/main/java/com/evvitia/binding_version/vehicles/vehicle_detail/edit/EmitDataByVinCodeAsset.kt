/*
 * Publishes the car found by VIN code, then clears the VIN field error.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.Car

internal suspend fun EditAssetDetailsViewModel.emitDataByVinCodeAsset(asset: Car) {
    _assetModel.emit(asset)
    // Copies the current error state, so other field errors stay as they are.
    _dataErrorMessage.emit(dataErrorMessage.value.copy(vinCode = null))
}
