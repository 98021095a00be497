/*
 * Shows an error dialog with the message, then runs the fragment's back navigation.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

import com.evvitia.binding_version.Utils

internal fun AssetDetailsFragment.showErrorAndGoBack(message: String) {
    Utils.showErrorDialog(requireContext(), message)
    onBackPressed()
}
