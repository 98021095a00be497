package com.evvitia.workflows.workflowsList

import com.evvitia.R

suspend fun emitAssetScannedFailure(viewModel: WorkflowsListViewModel, t: Throwable) {
    // Loading clears before the check, so suppressed failures still end loading.
    viewModel.updateLoading(false)
    // failures with the message "closed" are not shown as errors
    if (t.message != "closed")
        viewModel._error.emit(
            WorkflowsListLocalizedError(
                R.string.not_exist_vehicle
            )
        )
}
