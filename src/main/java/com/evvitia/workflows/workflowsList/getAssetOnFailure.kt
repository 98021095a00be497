/*
 * Ends loading, then emits a localized no-internet error for the failed request.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.R

suspend fun WorkflowsListViewModel.getAssetOnFailure() {
    _loading.emit(false)
    _error.emit(
        WorkflowsListLocalizedError(R.string.no_internet_label)
    )
}
