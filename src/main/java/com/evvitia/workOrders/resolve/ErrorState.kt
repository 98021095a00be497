/*
 * Clears the loading flag, then shows an error dialog only when the message is non-empty.
 */
package com.evvitia.workOrders.resolve

import com.evvitia.binding_version.Utils

internal fun ResolveWorkOrderFragment.showError(error: String?) {
    viewModel.updateLoading(false)
    if (error.isNullOrEmpty().not()) {
        Utils.showErrorDialog(requireContext(), error.toString())
    }
}
