/*
 * Callback that LoadSpinner uses to pass on the picked item's text and position.
 */
package com.evvitia.binding_version.vehicles.loadSpinnner;

public interface OnItemClickListener {
    void itemClickListener(String item, int pos);
}
