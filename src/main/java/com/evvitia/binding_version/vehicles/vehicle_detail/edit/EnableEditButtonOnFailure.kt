/*
 * Emits true to the edit-button state flow, re-enabling the button.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

internal suspend fun EditAssetDetailsViewModel.enableEditButtonOnFailure() {
    _editButtonState.emit(true)
}
