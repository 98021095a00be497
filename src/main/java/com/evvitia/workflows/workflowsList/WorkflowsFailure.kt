/*
 * Emits a localized error from the no_internet_label string resource and leaves loading state
 * unchanged.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.R

suspend fun emitWorkflowsFailure(viewModel: WorkflowsListViewModel) {
    viewModel._error.emit(
        WorkflowsListLocalizedError(
            R.string.no_internet_label
        )
    )
}
