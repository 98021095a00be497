/*
 * Emits a single Unit event to the view model's back-pressed flow.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

internal suspend fun EditAssetDetailsViewModel.emitBackPressed() {
    _onBackPressed.emit(Unit)
}
