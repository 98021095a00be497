/*
 * Runs one named HandlerThread whose Handler is where camera callbacks are posted. Call
 * startBackgroundThread before getBackgroundHandler will return non-null; stopBackgroundThread
 * ends the thread and clears both fields.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The background thread the Camera2 callbacks run on. The handler is null until
 * startBackgroundThread and again after stopBackgroundThread.
 */
public class BackgroundUtils {

    private HandlerThread backgroundThread;
    private Handler backgroundHandler;

    public void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public void stopBackgroundThread() {
        if (backgroundThread == null)
            return;

        // quitSafely lets messages that are already due finish, and join waits until the thread
        // exits. If the join is interrupted, both fields keep their old values.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public Handler getBackgroundHandler() {
        return backgroundHandler;
    }
}
