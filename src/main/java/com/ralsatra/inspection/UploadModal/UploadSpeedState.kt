/*
 * Holds the upload speed measurement and remaining-time estimate shown with progress.
 */
package com.ralsatra.inspection.UploadModal

data class UploadSpeedState(
    val state: SpeedState = SpeedState.UNMEASURED,
    val speedMbps: Double = 0.0,
    val etaSeconds: Long = 0
)
