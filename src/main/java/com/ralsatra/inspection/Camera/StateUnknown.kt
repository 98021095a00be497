/*
 * CameraUiState singleton with no data, so every reference is the same instance.
 */
package com.ralsatra.inspection.Camera

object StateUnknown : CameraUiState
