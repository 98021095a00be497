/*
 * Clears the loading state, then emits a server-style error that quotes the scanned text.
 */
package com.evvitia.workflows.workflowsList

suspend fun WorkflowsListViewModel.emitInvalidVinError(result: String) {
    updateLoading(false)
    _error.emit(WorkflowsListServerError("Scan Result: $result\nThe VIN you scanned seems to be invalid and could not be automatically decoded."))
}
