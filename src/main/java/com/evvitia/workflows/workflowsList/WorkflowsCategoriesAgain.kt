/*
 * Emits toCategories of the view model's workflows to _visibleWorkflows, the same as
 * emitWorkflowsCategories.
 */
package com.evvitia.workflows.workflowsList

suspend fun emitWorkflowsCategoriesAgain(viewModel: WorkflowsListViewModel) {
    viewModel._visibleWorkflows.emit(
        viewModel.toCategories(
            viewModel.workflows
        )
    )
}
