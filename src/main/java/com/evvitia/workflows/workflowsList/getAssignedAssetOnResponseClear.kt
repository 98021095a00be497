/*
 * Clears the assigned asset by ending loading, saving null and emitting a null vehicle.
 */
package com.evvitia.workflows.workflowsList

suspend fun WorkflowsListViewModel.getAssignedAssetOnResponseClear() {
    updateLoading(false)

    saveAssignedAsset(null)

    _vehicle.emit(null)
}
