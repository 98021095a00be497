/*
 * Receives a pause request's outcome: paused, or failure with a message.
 */
package com.ralsatra.inspection.Repository.Pause.Remote;

public interface PauseCallback {
    void onInspectionPaused();

    void onFailure(String message);
}
