/*
 * Ends loading on every error, and shows a dialog only for a non-null, non-empty message.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.binding_version.Utils

internal fun WorkOrderDetailsFragment.handleError(error: String?) {
    viewModel.updateLoading(false)
    if (error?.isNotEmpty() == true) {
        Utils.showErrorDialog(requireContext(), error)
    }
}
