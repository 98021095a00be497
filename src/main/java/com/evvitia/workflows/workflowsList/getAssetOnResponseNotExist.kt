/*
 * Ends loading and emits a localized error saying the vehicle does not exist.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.R

suspend fun WorkflowsListViewModel.getAssetOnResponseNotExist() {
    updateLoading(false)
    _error.emit(
        WorkflowsListLocalizedError(R.string.not_exist_vehicle)
    )
}
