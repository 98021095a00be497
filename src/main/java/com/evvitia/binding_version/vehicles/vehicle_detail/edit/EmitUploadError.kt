/*
 * Emits a user-facing upload error, naming the picture that failed, to the view model's error
 * stream.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.models.AssetPicture

internal suspend fun EditAssetDetailsViewModel.emitUploadError(file: AssetPicture) {
    _error.emit("Cannot upload file ${file.name}. Please try again later.")
}
