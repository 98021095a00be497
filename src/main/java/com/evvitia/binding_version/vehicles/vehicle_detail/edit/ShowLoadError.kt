/*
 * Ends the loading state and shows the given message in an error dialog.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.binding_version.Utils

internal fun EditAssetDetailsFragment.showLoadError(error: String) {
    viewModel.updateLoading(false)
    Utils.showErrorDialog(requireContext(), error)
}
