/*
 * CameraUiState singleton with no data, so it can be matched by identity or an is-check.
 */
package com.ralsatra.inspection.Camera

object StateVideoRecordStarted : CameraUiState
