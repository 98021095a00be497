/*
 * Callback that receives the view model's current scanner so a caller can act on it.
 */
package com.evvitia.binding_version.inspection;

import com.ralsatra.vinscanner.screen.RalsatraScanner;

public interface CameraActionResultCallback {
    void cameraActionResult(RalsatraScanner ralsatraScanner);
}
