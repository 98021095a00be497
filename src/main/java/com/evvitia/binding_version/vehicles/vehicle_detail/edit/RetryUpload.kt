package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.AssetPicture

/**
 * Passes retryCount + 1 and the caller's callbacks, so a retry that succeeds still records the
 * uploaded URL; returns the retry's result.
 */
internal suspend fun EditAssetDetailsViewModel.retryUpload(
    fileName: String,
    assetPicture: AssetPicture,
    onUploaded: (url: String) -> Unit,
    onExhausted: () -> Unit,
    retryCount: Int
): Int = uploadFiles(fileName, assetPicture, onUploaded, onExhausted, retryCount + 1)
