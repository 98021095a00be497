/*
 * Emits toCategories of the view model's workflows to _visibleWorkflows, leaving loading state
 * unchanged.
 */
package com.evvitia.workflows.workflowsList

suspend fun emitWorkflowsCategories(viewModel: WorkflowsListViewModel) {
    viewModel._visibleWorkflows.emit(
        viewModel.toCategories(
            viewModel.workflows
        )
    )
}
