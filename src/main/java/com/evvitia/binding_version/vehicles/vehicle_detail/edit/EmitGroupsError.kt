/*
 * Reports a group load failure as its message, or empty if none.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

internal suspend fun EditAssetDetailsViewModel.emitGroupsError(
    error: Throwable
) {
    _error.emit(error.message ?: "")
}
