/*
 * MediaUploadManager calls the package-private log methods; each one sends a named analytics event
 * whose bundle holds the inspection id and the file's question id. A failure also carries its
 * message. After stopLogging drops the analytics reference, every call does nothing.
 */
package com.ralsatra.inspection.MediaUploadManager;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

/**
 * Logs media upload events (start, completion, failure) of one inspection to analytics, tagged
 * with the inspection id, until stopLogging.
 */
public class UploadLogger {

    /**
     * Not final, because stopLogging sets it to null to turn logging off.
     */
    private FirebaseAnalytics analytics;
    private final InspectionOptions options;

    public UploadLogger(FirebaseAnalytics analytics, InspectionOptions options) {
        this.analytics = analytics;
        this.options = options;
    }

    void logStart(MediaFile file) {
        log("media_upload_start", file, null);
    }

    void logComplete(MediaFile file) {
        log("media_upload_complete", file, null);
    }

    void logFailure(MediaFile file, String message) {
        log("media_upload_failure", file, message);
    }

    private void log(String event, MediaFile file, String message) {
        // Once stopLogging has run, events are skipped without any error.
        if (analytics == null) return;
        Bundle bundle = new Bundle();
        // The inspection id is read from the options for every event, not stored when the logger
        // is built.
        bundle.putString("inspection_id", options.getInspectionId());
        bundle.putString("question_id", file.getQuestionId());
        // Only failure events carry a message key.
        if (message != null) bundle.putString("message", message);
        analytics.logEvent(event, bundle);
    }

    public void stopLogging() {
        analytics = null;
    }
}
