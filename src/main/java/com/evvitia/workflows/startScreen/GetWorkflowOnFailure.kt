package com.evvitia.workflows.startScreen

/**
 * Error on get workflow failure.
 */
internal suspend fun StartWorkflowViewModel.getWorkflowOnFailure(t: Throwable) {
    // Falls back to toString when the throwable has no message.
    _uiState.emit(UiState.Error.SimpleError(t.message ?: t.toString()))
}
