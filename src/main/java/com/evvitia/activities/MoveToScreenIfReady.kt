/*
 * Navigates MainActivity to a requested item only while the activity is not finishing and its
 * fragment state is not yet saved.
 */
package com.evvitia.activities

import com.evvitia.binding_version.navigation.NavigationItem

internal fun MainActivity.moveToScreenIfReady(navigationItem: NavigationItem) {
    if (!isFinishing && !supportFragmentManager.isStateSaved && navigationItem != NavigationItem.NONE) {
        moveToScreen(navigationItem)
        // Resetting to NONE makes later calls with NONE do nothing.
        viewModel.navBarNavigation(NavigationItem.NONE)
    }
}
