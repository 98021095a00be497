package com.ralsatra.inspection.MediaCaptureManager;

import android.content.Intent;

import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

/**
 * The capture flow's requests to its host and its results.
 */
public interface MediaListener {
    void onPermissionRequested(int requestCode, String[] permissions);

    void onMediaCaptureRequested(int requestCode, Intent intent);

    void onMediaCaptureDone(MediaFile mediaFile);

    void onMediaCaptureCancelled(MediaFile mediaFile);
}
