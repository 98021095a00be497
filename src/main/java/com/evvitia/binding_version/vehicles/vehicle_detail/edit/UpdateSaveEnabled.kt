/*
 * Shows and enables the toolbar save item together, or hides and disables it, and null leaves it
 * unchanged.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import com.evvitia.R

internal fun EditAssetDetailsFragment.updateSaveEnabled(shouldBeEnabled: Boolean?) {
    shouldBeEnabled?.let {
        val menuItemSave = binding?.toolbar?.menu?.findItem(R.id.menu_save)
        menuItemSave?.isVisible = shouldBeEnabled
        menuItemSave?.isEnabled = shouldBeEnabled
    }
}
