/*
 * Receives the status chosen in the picker when OK is pressed.
 */
package com.evvitia.binding_version.daily_log.dialog.status_dialog;

import com.evvitia.binding_version.daily_log.model.DailyStat;

public interface StatusResultCallback {
    void result(DailyStat dailyStat);
}
