package com.ralsatra.inspection.Repository.Cancellation.Remote;

/**
 * Result of cancelling an inspection. A failure carries the server's message, or "401".
 */
public interface CancellationCallback {
    void onInspectionCanceled();

    void onFailure(String message);
}
