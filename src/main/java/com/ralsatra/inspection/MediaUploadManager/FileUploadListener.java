/*
 * Callbacks fired by MediaUploadManager for each upload it runs.
 */
package com.ralsatra.inspection.MediaUploadManager;

import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

/**
 * Progress of the media uploads.
 */
public interface FileUploadListener {
    /**
     * Called once per uploadFile call, before sending, without saying which file.
     */
    void onStart();

    /**
     * percentComplete runs from 0 to 100, and is 100 when bytesTotal is 0; for example, 512 of
     * 2048 bytes gives 25.0.
     */
    void onProgress(long bytesCurrent, long bytesTotal, double percentComplete);

    void onComplete(MediaFile mediaFile);

    void onFailure(MediaFile mediaFile, String message);
}
