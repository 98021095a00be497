/*
 * Sets the edit-button state back to enabled by emitting true.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

internal suspend fun EditAssetDetailsViewModel.enableEditButtonOnResponse() {
    _editButtonState.emit(true)
}
