/*
 * CameraUiState value that carries the duration as a String rather than a numeric type.
 */
package com.ralsatra.inspection.Camera

data class StateVideoRecordInProgress(
    val duration: String
) : CameraUiState
