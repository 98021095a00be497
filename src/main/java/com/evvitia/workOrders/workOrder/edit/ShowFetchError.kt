/*
 * Ends loading and shows an error dialog only when the message is non-null and non-empty.
 */
package com.evvitia.workOrders.workOrder.edit

import com.evvitia.binding_version.Utils

internal suspend fun EditWorkOrderFragment.showFetchError(message: String?) {
    viewModel.updateLoading(false)
    message?.takeIf { it.isNotEmpty() }?.let {
        Utils.showErrorDialog(requireContext(), it)
    }
}
