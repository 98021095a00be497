/*
 * Callbacks the receiver uses to pass tracking start, stop, location changes and errors to the
 * app.
 */
package com.ralsatra.location_service;

import android.location.Location;

public interface LocationUpdatesListener {
    void onLocationChanged(Location location);

    void onLocationRequestError(Exception exception);

    void onLocationTrackingStarted(Location location);

    void onLocationTrackingStopped(Location location);
}
