/*
 * Clears the loading state, then emits a localized error from the not_exist_vehicle string
 * resource.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.R

suspend fun WorkflowsListViewModel.emitNotExistVehicleFromSecondScan() {
    updateLoading(false)
    _error.emit(
        WorkflowsListLocalizedError(
            R.string.not_exist_vehicle
        )
    )
}
