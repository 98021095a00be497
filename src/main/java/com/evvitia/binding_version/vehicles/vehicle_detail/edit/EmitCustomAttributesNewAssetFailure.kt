/*
 * Reports a failed new-asset attributes load; a throwable without a message emits an empty string.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

internal suspend fun EditAssetDetailsViewModel.emitCustomAttributesNewAssetFailure(t: Throwable) {
    _error.emit(t.message ?: "")
}
