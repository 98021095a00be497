package com.ralsatra.inspection.Location.Communication;

/**
 * Asked by a repository for the device location before it sends a call; the answer comes back
 * through the given callback (a fix, or a failure, after which the call goes without one).
 */
public interface LocationRequestCallback {
    void locationRequest(LocationResponseCallback callback);
}
