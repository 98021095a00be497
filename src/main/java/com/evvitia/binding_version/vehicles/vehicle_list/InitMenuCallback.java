/*
 * Lets a caller hand over a Menu so it can be set up.
 */
package com.evvitia.binding_version.vehicles.vehicle_list;

import android.view.Menu;

public interface InitMenuCallback {
    void initMenu(Menu menu);
}
