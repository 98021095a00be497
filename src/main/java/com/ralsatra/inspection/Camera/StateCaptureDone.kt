/*
 * CameraUiState for a finished capture: question id, approval flag and result strings.
 */
package com.ralsatra.inspection.Camera

data class StateCaptureDone(
    val questionId: String,
    val isApprove: Boolean,
    val results: List<String>
) : CameraUiState
