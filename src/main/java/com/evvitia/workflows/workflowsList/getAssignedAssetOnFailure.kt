/*
 * Ends loading and emits a localized no-internet error flagged true, unless the failure message is
 * exactly "closed".
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.R

suspend fun WorkflowsListViewModel.getAssignedAssetOnFailure(t: Throwable) {
    _loading.emit(false)

    if (t.message != "closed")
        _error.emit(WorkflowsListLocalizedError(R.string.no_internet_label, true))
}
