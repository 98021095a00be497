/*
 * Lists the calls a capture mode must answer: a texture listener for the preview surface, opening
 * and closing the camera, capturing, pausing, returning to preview, starting and stopping a
 * background thread, and taking a view and camera manager.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Managers;

import android.view.TextureView;
import android.view.View;

/**
 * One capture mode of {@link com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.View.CameraActivity}: photo (CameraX) or video (Camera2).
 */
public interface MediaCameraManager {

    TextureView.SurfaceTextureListener getTextureListener();

    void prepareMedia();

    void openCamera();

    void closeCamera();

    void takeMedia();

    void pauseMedia();

    void moveToPreview();

    void setCameraView(View view);

    void startBackgroundThread();

    void stopBackgroundThread();

    void setCameraManager(CameraManager cameraManager);
}
