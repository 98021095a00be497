/*
 * CameraUiState value that holds the idle camera screen's settings: gallery flag, camera and
 * capture types, photo and video qualities, overlays and an optional message.
 */
package com.ralsatra.inspection.Camera

import androidx.camera.video.Quality

data class StateIdleCapture(
    val isGalleryEnabled: Boolean,
    val captureXType: CaptureXType,
    val cameraXType: CameraXType,
    val selectedCameraXType: CameraXType,
    val selectedCaptureXType: CaptureXType,

    val qualityVideo: Quality,
    val qualityPhoto: Quality,

    val photoOverlay: String?,
    val videoOverlay: String?,

    val message: String?,
) : CameraUiState
