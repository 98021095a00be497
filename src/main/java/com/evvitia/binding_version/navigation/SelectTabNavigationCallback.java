/*
 * Listener that enables or disables tab clicks and selects a tab by navigation item, optionally
 * with a fragment.
 */
package com.evvitia.binding_version.navigation;

import androidx.fragment.app.Fragment;

public interface SelectTabNavigationCallback {
    void clickableTabNavigation(boolean isClickable);

    void selectTabNavigation(NavigationItem navigationItem);

    void selectTabNavigation(NavigationItem navigationItem, Fragment fragment);

}
