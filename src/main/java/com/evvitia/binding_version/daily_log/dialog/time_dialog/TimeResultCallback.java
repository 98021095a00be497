/*
 * Receives the accepted time as text and as seconds after midnight.
 */
package com.evvitia.binding_version.daily_log.dialog.time_dialog;

public interface TimeResultCallback {
    void result(String resultTime, long timestamp);
}
