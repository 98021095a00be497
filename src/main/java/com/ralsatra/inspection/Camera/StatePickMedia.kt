/*
 * CameraUiState value for picking media: the capture type, a single-item flag and the photo
 * quality.
 */
package com.ralsatra.inspection.Camera

import androidx.camera.video.Quality

data class StatePickMedia(
    val captureXType: CaptureXType,
    val singleMediaRequest: Boolean,
    val qualityPhoto: Quality
) : CameraUiState
