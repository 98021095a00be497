/*
 * Notifies a listener when search opens or closes and when its text changes.
 */
package com.evvitia.binding_version.vehicles.vehicle_search_view;

public interface VehicleSearchCallback {
    void openView();
    void closeView();
    void changeText(String text);
}
