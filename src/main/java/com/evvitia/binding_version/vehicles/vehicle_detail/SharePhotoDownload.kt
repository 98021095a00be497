package com.evvitia.binding_version.vehicles.vehicle_detail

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
        com.evvitia.binding_version.getUri(file, requireContext()),
        requireContext()
    )
}
