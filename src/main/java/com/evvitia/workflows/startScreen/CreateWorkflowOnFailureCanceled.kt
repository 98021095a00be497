package com.evvitia.workflows.startScreen

/**
 * Emit the canceled state on create workflow failure.
 */
internal suspend fun StartWorkflowViewModel.createWorkflowOnFailureCanceled() {
    // Takes no cause, so this failure shows as canceled, not an error.
    _uiState.emit(UiState.WorkflowCanceled)
}
