package com.evvitia.workflows.startScreen

/**
 * Error on create workflow failure.
 */
internal suspend fun StartWorkflowViewModel.createWorkflowOnFailure(t: Throwable) {
    // Falls back to toString when the throwable has no message.
    _uiState.emit(UiState.Error.SimpleError(t.message ?: t.toString()))
}
