/*
 * Forwards a year-loading failure's message to the error stream, or an empty string when there is
 * none.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

internal suspend fun EditAssetDetailsViewModel.emitYearsFailure(t: Throwable) {
    _error.emit(t.message ?: "")
}
