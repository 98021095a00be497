/*
 * Updates the asset header of the workflows list whenever the selected asset changes. For a real
 * asset it shows the name block with year, make and model, picks a nickname or VIN line, and
 * reloads saved filters. While offline with offline mode on, it also caches the asset. For a null
 * asset it clears the header, shows a no-permission notice only when the user lacks both
 * asset-picking permissions, and still reloads filters.
 */
package com.evvitia.workflows.workflowsList

import android.view.View
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.getYearMakeModel
import com.evvitia.databinding.FragmentWorkflowsListBinding
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.Car
import com.evvitia.offline_mode.OfflineModeManager

internal fun WorkflowsListFragment.applyAsset(binding: FragmentWorkflowsListBinding, car: Car?) {
    // Skip the initialization placeholder asset
    if (car == INITIALIZATION_ASSET) {
        return
    }
    if (car != null) {
        // Clears the scan flag once an asset arrives; handleError clears it the same way on
        // failure.
        scanningAsset = false
        with(binding) {
            assetNameLayout.visibility = View.VISIBLE
            textNoPermissionsToAssign.visibility = View.GONE
            // A car with no year gets an empty full name, even if make and model are set.
            textFullName.text = when {
                car.year != null -> car.getYearMakeModel()
                else -> getString(R.string.empty)
            }
            when {
                // Nickname wins. The VIN is shown only when getYearMakeModel gives a blank string,
                // so a car with no year, make or model still shows an identifier. Otherwise the
                // nickname row hides, since the full name already names the car.
                !car.nickname.isNullOrEmpty() -> {
                    textNickname.text = car.nickname
                    textNickname.visibility = View.VISIBLE
                }
                car.getYearMakeModel().isBlank() -> {
                    textNickname.text = car.vin
                    textNickname.visibility = View.VISIBLE
                }
                else -> {
                    textNickname.visibility = View.GONE
                }
            }
        }
        loadSavedFilters()
        // Both checks must hold: no connection and offline mode enabled. Online, or with offline
        // mode off, nothing is cached.
        if (!Utils.checkInternetConnection(requireContext())
            && Utils.isOfflineModeEnabled(requireContext())
        ) {
            OfflineModeManager.getInstance().saveLastAsset(requireContext(), car)
        }
    } else {
        with(binding) {
            assetNameLayout.visibility = View.GONE
            textFullName.text = ""
            textNickname.visibility = View.GONE
            textNickname.text = ""
            // Either permission alone hides the notice; it shows only when the user holds neither.
            textNoPermissionsToAssign.visibility =
                if (UserPermissions.existPermission(
                        this@applyAsset.context,
                        "vehicle-select-in-app"
                    ) || UserPermissions.existPermission(
                        this@applyAsset.context,
                        "vehicle-scan-qr-in-app"
                    )
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
        loadSavedFilters()
    }
}
