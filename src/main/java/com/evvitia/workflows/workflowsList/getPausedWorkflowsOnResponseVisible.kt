/*
 * Groups the current workflows into categories and publishes them before ending workflow loading.
 */
package com.evvitia.workflows.workflowsList

suspend fun WorkflowsListViewModel.getPausedWorkflowsOnResponseVisible() {
    val categories = toCategories(workflows)
    _visibleWorkflows.emit(categories)

    updateWorkflowsLoading(false)
}
