/*
 * Emits the throwable's message, or an empty string if it has none, into the error flow.
 */
package com.evvitia.activities

internal suspend fun MainActivityViewModel.updateTasksCountFailure(t: Throwable) {
    _error.emit(t.message ?: "")
}
