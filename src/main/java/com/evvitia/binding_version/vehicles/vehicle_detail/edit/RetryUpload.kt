package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.AssetPicture

/**
 * Passes retryCount + 1 and no-op callbacks, so the caller's callbacks don't run again.
 */
private suspend fun EditAssetDetailsViewModel.retryUpload(
    fileName: String,
    assetPicture: AssetPicture,
    retryCount: Int
) {
    uploadFiles(fileName, assetPicture, NoOpStringCallback, NoOpCallback, retryCount + 1)
}
