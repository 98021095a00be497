/*
 * Reports a failed custom-attributes load; a throwable without a message emits an empty string.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

internal suspend fun EditAssetDetailsViewModel.emitCustomAttributesFailure(t: Throwable) {
    _error.emit(t.message ?: "")
}
