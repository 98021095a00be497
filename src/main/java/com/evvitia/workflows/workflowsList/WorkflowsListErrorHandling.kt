/*
 * Shows the error in a dialog, clears any scan in progress and, when the error says no asset is
 * assigned, asks the view model again.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.binding_version.Utils

internal fun WorkflowsListFragment.handleError(error: WorkflowsListError) {
    Utils.showErrorDialog(
        requireContext(),
        error.getError(requireContext())
    )
    if (scanningAsset) {
        scanningAsset = false
    }
    if (!error.isAssigned) {
        viewModel.getAssignedAsset()
    }
}
