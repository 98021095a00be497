/*
 * Chooses between hiding the offline snackbar and showing the offline fragment, based on
 * connectivity, the offline-mode setting and saved offline data.
 */
package com.evvitia.activities

import com.evvitia.binding_version.Utils
import com.evvitia.offline_mode.OfflineModeManager

internal fun MainActivity.updateOfflineSnackbar() {
    if (Utils.checkInternetConnection(this)) {
        hideOfflineSnackbar()
    } else if (Utils.isOfflineModeEnabled(this)) {
        // When offline with offline mode on, only saved data hides the snackbar. A missing manager
        // or no saved data shows the offline fragment.
        if (OfflineModeManager.getInstance() != null && OfflineModeManager.getInstance().hasSavedData()) {
            hideOfflineSnackbar()
        } else {
            showOfflineFragment()
        }
    } else {
        showOfflineFragment()
    }
}
