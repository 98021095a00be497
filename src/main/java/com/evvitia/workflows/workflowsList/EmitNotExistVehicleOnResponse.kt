/*
 * Turns loading off, then emits the localized not_exist_vehicle error to observers.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.R

suspend fun WorkflowsListViewModel.emitNotExistVehicleOnResponse() {
    updateLoading(false)
    _error.emit(WorkflowsListLocalizedError(R.string.not_exist_vehicle))
}
