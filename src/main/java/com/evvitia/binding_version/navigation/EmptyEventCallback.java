/*
 * Single-method listener for an event that carries no data.
 */
package com.evvitia.binding_version.navigation;

public interface EmptyEventCallback {
    void emptyEvent();
}
