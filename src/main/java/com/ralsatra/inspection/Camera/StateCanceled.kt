/*
 * Singleton CameraUiState marking a canceled capture; it carries no data.
 */
package com.ralsatra.inspection.Camera

object StateCanceled: CameraUiState
