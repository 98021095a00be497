package com.evvitia.workflows.workflowsList

suspend fun emitUserDetailsFailure(viewModel: WorkflowsListViewModel, t: Throwable) {
    viewModel._loading.emit(false)
    // failures with the message "closed" are not shown as errors
    if (t.message != "closed")
        // A null message still reports an error, with empty text.
        viewModel._error.emit(
            WorkflowsListServerError(
                t.message ?: ""
            )
        )
}
