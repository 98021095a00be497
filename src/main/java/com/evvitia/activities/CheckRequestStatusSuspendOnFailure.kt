/*
 * Emits the throwable's message, or an empty string, as an error.
 */
package com.evvitia.activities

internal suspend fun MainActivityViewModel.checkRequestStatusSuspendOnFailure(t: Throwable) {
    _error.emit(t.message ?: "")
}
