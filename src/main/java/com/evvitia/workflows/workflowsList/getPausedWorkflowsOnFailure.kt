/*
 * Emits a localized no-internet error and leaves every loading flag unchanged.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.R

suspend fun WorkflowsListViewModel.getPausedWorkflowsOnFailure() {
    _error.emit(
        WorkflowsListLocalizedError(R.string.no_internet_label)
    )
}
