/*
 * Emits WorkflowCanceled on the view model's UI state stream.
 */
package com.evvitia.workflows.startScreen

suspend fun StartWorkflowViewModel.emitWorkflowCanceled() = _uiState.emit(UiState.WorkflowCanceled)
