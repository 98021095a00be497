/*
 * Uploads are keyed by the media file's id: uploads holds each one's state for the counters, and
 * calls holds the transfer id of each call still live. An upload counts as live only while its key
 * is in calls, so removing the key in cancelAllUploads or in a callback makes any later callback
 * for it a no-op. Progress and failure are posted to the main thread, while success runs on the
 * thread the library uses to deliver it. Counts and overall progress are computed from the states
 * held in uploads.
 */
package com.ralsatra.inspection.MediaUploadManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ai.roo.aws.Aws;
import ai.roo.aws.UploadListener;

import com.ralsatra.inspection.UploadModal.UploadSpeedState;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads the inspection's captured media, one process-wide instance between register and
 * unregister. Each file goes to S3 through ai.roo.aws (Aws.S3.uploadFile); the listeners hear
 * start, progress, completion (with the file's URL set) and failure. Failed files stay listed
 * until retried or cleared, and the counters feed the upload modal.
 */
public class MediaUploadManager {

    /**
     * Static and not synchronized, so register and unregister are expected on one thread.
     */
    private static MediaUploadManager instance;

    /**
     * Insertion-ordered; a retry stores its new state under the same key, replacing the failed
     * entry in place.
     */
    private final Map<String, MediaFileUpload> uploads = new LinkedHashMap<>();
    /**
     * Key to the transfer id returned by the library; cancelAllUploads uses these ids to cancel.
     */
    private final Map<String, String> calls = new LinkedHashMap<>();
    /**
     * Callbacks loop over a copy, so a listener may add or remove listeners while it is being
     * called.
     */
    private final List<FileUploadListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UploadLogger logger;

    public static MediaUploadManager registerMediaUploadManager(Context context) {
        // The context is not used; the first call creates the instance, and later calls return
        // that same instance.
        if (instance == null)
            instance = new MediaUploadManager();
        return instance;
    }

    public static MediaUploadManager getInstance() {
        return instance;
    }

    public void unregisterPhotoUploadManager() {
        listeners.clear();
        // The static is cleared only when it still points to this instance, so an old manager
        // cannot unregister a newer one.
        if (instance == this)
            instance = null;
    }

    public void setFileUploadListener(FileUploadListener listener) {
        // Null and a listener that is already present are both ignored.
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    /** The first listener set (the answer data manager), or null. */
    public FileUploadListener getFileUploadListener() {
        return listeners.isEmpty() ? null : listeners.get(0);
    }

    public void removePhotoUploadListener(FileUploadListener listener) {
        listeners.remove(listener);
    }

    public void setLogger(UploadLogger logger) {
        this.logger = logger;
    }

    public void uploadFile(Context context, MediaFile mediaFile) {
        File file = new File(mediaFile.getFilePath());
        // A file without an id is given a random one, written back to the file, so a retry of the
        // same file reuses this key.
        String key = mediaFile.getId() != null ? mediaFile.getId() : UUID.randomUUID().toString();
        if (mediaFile.getId() == null) mediaFile.setId(key);
        MediaFileUpload upload = Upload.INSTANCE.createFileUpload(file.length(), System.nanoTime(), mediaFile);
        // Stored as IN_PROGRESS before sending, so the counters include the file right away.
        uploads.put(key, upload.copy(upload.getTransferId(), OperationState.IN_PROGRESS, 0.0, 0.0,
                upload.getTotalBytes(), 0, 0, upload.getUpdateTime(), 0, upload.getUploadSpeedState(), mediaFile));
        for (FileUploadListener l : new ArrayList<>(listeners)) l.onStart();
        if (logger != null) logger.logStart(mediaFile);
        send(key, mediaFile, file);
    }

    private void send(String key, MediaFile mediaFile, File file) {
        // The S3 key as the offline upload worker builds it: public/<run id>/<questionId>/<file name>.
        String s3Key = "public/" + mediaFile.getRequestId() + "/" + mediaFile.getQuestionId() + "/" + file.getName();
        calls.put(key, Aws.S3.INSTANCE.uploadFile(s3Key, file, new UploadListener() {
            @Override
            public void onProgress(String k, long bytesUploaded, long totalBytes, double progress) {
                // The key captured in this closure is used, not the one the library passes in.
                progress(key, bytesUploaded, totalBytes);
            }

            @Override
            public void onSuccess(String k, String url) {
                // A cancelled upload is no longer in calls: its late answers are dropped.
                if (calls.remove(key) == null) return;
                mediaFile.setUrl(url);
                mediaFile.setUploaded(true);
                MediaFileUpload u = uploads.get(key);
                // The entry can be gone after clearLoadingFiles or cancelAllUploads; the file and
                // listeners are still told.
                if (u != null)
                    uploads.put(key, u.copy(u.getTransferId(), OperationState.COMPLETED, 1.0, u.getProgress(), u.getTotalBytes(),
                            u.getTotalBytes(), u.getLoadedBytes(), System.nanoTime(), u.getUpdateTime(), u.getUploadSpeedState(), mediaFile));
                if (logger != null) logger.logComplete(mediaFile);
                for (FileUploadListener l : new ArrayList<>(listeners)) l.onComplete(mediaFile);
            }

            @Override
            public void onFailure(String k, Throwable e) {
                mainHandler.post(() -> {
                    // The calls check runs inside the posted task, so a cancel that lands before
                    // it runs still drops the failure.
                    if (calls.remove(key) != null)
                        failed(key, mediaFile, e.getMessage());
                });
            }
        }));
    }

    private void progress(String key, long done, long total) {
        mainHandler.post(() -> {
            MediaFileUpload u = uploads.get(key);
            if (u == null) return;
            // Fraction of bytes sent from 0 to 1, with a total of 0 counting as done; 512 of 2048
            // gives 0.25.
            uploads.put(key, Upload.INSTANCE.updateProgress(u, total == 0 ? 1.0 : (double) done / total, done, System.nanoTime(), total));
            for (FileUploadListener l : new ArrayList<>(listeners))
                l.onProgress(done, total, total == 0 ? 100 : done * 100.0 / total);
        });
    }

    private void failed(String key, MediaFile mediaFile, String message) {
        MediaFileUpload u = uploads.get(key);
        // The failed entry is kept so that retryFailedFileUploads can find it.
        if (u != null) uploads.put(key, Upload.INSTANCE.setStateFailed(u));
        if (logger != null) logger.logFailure(mediaFile, message);
        for (FileUploadListener l : new ArrayList<>(listeners)) l.onFailure(mediaFile, message);
    }

    public void retryFailedFileUploads(Context context) {
        // Loops over a copy because uploadFile replaces entries in uploads; each failed file is
        // sent again under its own key.
        for (MediaFileUpload u : new ArrayList<>(uploads.values()))
            if (u.getState() == OperationState.FAILED)
                uploadFile(context, u.getFile());
    }

    public void cancelAllUploads() {
        // Every live transfer is cancelled and both maps are emptied, so later callbacks are
        // dropped and every counter drops to zero.
        for (String transferId : new ArrayList<>(calls.values())) Aws.S3.INSTANCE.cancel(transferId, null);
        calls.clear();
        uploads.clear();
    }

    /** Forgets finished and failed uploads; running ones stay. */
    public void clearLoadingFiles() {
        // Only IN_PROGRESS entries survive this.
        uploads.values().removeIf(u -> u.getState() != OperationState.IN_PROGRESS);
    }

    public boolean hasUploadsForUuid(String questionId) {
        for (MediaFileUpload u : uploads.values())
            if (u.getState() == OperationState.IN_PROGRESS && questionId != null && questionId.equals(u.getFile().getQuestionId()))
                return true;
        return false;
    }

    private int count(OperationState state) {
        int n = 0;
        for (MediaFileUpload u : uploads.values()) if (u.getState() == state) n++;
        return n;
    }

    public int getInProgressUploadsCount() {
        return count(OperationState.IN_PROGRESS);
    }

    /** Uploads not completed yet: running and failed ones. */
    public int getRemainingUploadsCount() {
        // For example, 5 entries with 3 completed gives 2, whether the other two are running or
        // failed.
        return uploads.size() - getCompletedUploadsCount();
    }

    public int getCompletedUploadsCount() {
        return count(OperationState.COMPLETED);
    }

    public int getAllUploadsCount() {
        return uploads.size();
    }

    public boolean hasFailedUploads() {
        return count(OperationState.FAILED) > 0;
    }

    public boolean hasInProgressUploads() {
        return getInProgressUploadsCount() > 0;
    }

    /** Bytes sent over bytes to send, over all uploads, from 0 to 1. */
    public double getCurrentProgress() {
        long total = 0, done = 0;
        for (MediaFileUpload u : uploads.values()) {
            total += u.getTotalBytes();
            // A completed upload counts in full: one completed 1000-byte file plus a 1000-byte
            // file at 250 bytes gives 1250/2000, or 0.625.
            done += u.getState() == OperationState.COMPLETED ? u.getTotalBytes() : u.getLoadedBytes();
        }
        return total == 0 ? 0.0 : (double) done / total;
    }

    public UploadSpeedState getAverageUploadState() {
        return new UploadSpeedState();
    }
}
