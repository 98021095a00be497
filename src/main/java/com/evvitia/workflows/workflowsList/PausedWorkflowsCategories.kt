/*
 * Emits toCategories of the view model's workflows to _visibleWorkflows, then clears the workflows
 * loading flag.
 */
package com.evvitia.workflows.workflowsList

suspend fun emitPausedWorkflowsCategories(viewModel: WorkflowsListViewModel) {
    viewModel._visibleWorkflows.emit(
        viewModel.toCategories(
            viewModel.workflows
        )
    )
    viewModel.updateWorkflowsLoading(false)
}
