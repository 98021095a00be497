/*
 * Re-emits the current asset value first, then signals the view to refresh.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

internal suspend fun EditAssetDetailsViewModel.emitAssetAndUpdateView() {
    _assetModel.emit(assetModel.value)
    _updateView.emit(Unit)
}
