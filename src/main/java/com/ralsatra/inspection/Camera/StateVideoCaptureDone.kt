/*
 * CameraUiState value that holds nothing but a single video file path.
 */
package com.ralsatra.inspection.Camera

data class StateVideoCaptureDone(
    val videoPath: String
) : CameraUiState
