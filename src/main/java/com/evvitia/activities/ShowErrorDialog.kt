/*
 * Shows an OK-only error dialog unless an earlier one is still on screen.
 */
package com.evvitia.activities

import com.evvitia.binding_version.Utils

internal fun MainActivity.showErrorDialog(message: String) {
    // A null dialog counts as not showing, so the first call creates one.
    if (errorDialog?.isShowing != true) {
        errorDialog = Utils.getErrorDialog(this, message, android.R.string.ok) { _, _ -> }
        errorDialog?.show()
    }
}
