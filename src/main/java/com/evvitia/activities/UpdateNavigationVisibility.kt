/*
 * Shows or hides the navigation view and may hide the offline snackbar.
 */
package com.evvitia.activities

import androidx.core.view.isVisible
import com.evvitia.binding_version.Utils
import com.evvitia.offline_mode.OfflineModeManager

internal fun MainActivity.updateNavigationVisibility(visible: Boolean) {
    // A missing offline manager or a running download leaves visibility unchanged.
    if (OfflineModeManager.getInstance() != null && !OfflineModeManager.getInstance().isDownloading(this)) {
        binding?.navigationView?.isVisible = visible
    }
    // Hiding navigation while offline also hides the offline snackbar.
    if (!Utils.checkInternetConnection(this) && !visible) {
        hideOfflineSnackbar()
    }
}
