/*
 * Declares an empty sealed interface as the common camera UI state type.
 */
package com.ralsatra.inspection.Camera

sealed interface CameraUiState {

}
