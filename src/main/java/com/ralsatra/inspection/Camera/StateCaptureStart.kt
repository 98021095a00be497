/*
 * CameraUiState value that pairs a photo file path with the CaptureXType it belongs to.
 */
package com.ralsatra.inspection.Camera

data class StateCaptureStart(
    val photoPath: String,
    val captureXType: CaptureXType
) : CameraUiState
