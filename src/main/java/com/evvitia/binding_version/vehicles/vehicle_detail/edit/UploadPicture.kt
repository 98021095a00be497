/*
 * Uploads one picture through uploadFiles and returns its Int result. On success, a copy of the
 * picture carrying the returned url is added to savedFiles. On exhaustion, savedFiles is cleared,
 * an upload error is launched in viewModelScope, and then onFailure runs.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import androidx.lifecycle.viewModelScope
import com.evvitia.models.AssetPicture
import kotlinx.coroutines.launch

internal suspend fun EditAssetDetailsViewModel.uploadPicture(
    fileKey: String,
    file: AssetPicture,
    onFailure: () -> Unit
): Int = uploadFiles(
    fileKey = fileKey,
    file = file,
    onUploaded = { url -> savedFiles += file.copy(url = url) },
    // A failed upload discards every file saved so far
    onExhausted = {
        savedFiles.clear()
        viewModelScope.launch { emitUploadError(file) }
        onFailure()
    }
)
