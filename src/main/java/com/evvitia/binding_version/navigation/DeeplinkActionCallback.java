/*
 * Receives deep-link actions: open a navigation item, optionally with an id, or a service.
 */
package com.evvitia.binding_version.navigation;

public interface DeeplinkActionCallback {
    void toScreen(NavigationItem navigationItem);

    void toScreen(NavigationItem navigationItem, String id);

    void toService();

}
