package com.evvitia.binding_version.vehicles.vehicle_detail

import com.evvitia.binding_version.getUri

// Downloads the file and shares it only when the download succeeded.
internal suspend fun AssetDetailsFragment.downloadAndShare(
    url: String,
    filePath: String,
    file: java.io.File
) {
    // Waits for the download to report its result; on failure nothing is shared and no error is
    // shown.
    val isDownloadSuccess = com.evvitia.binding_version.downloadAndSaveFile(url, filePath)
    if(isDownloadSuccess) com.evvitia.binding_version.sharePhoto(
        file.getUri(requireContext()),
        requireContext()
    )
}
