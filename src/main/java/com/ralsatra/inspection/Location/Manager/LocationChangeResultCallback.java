package com.ralsatra.inspection.Location.Manager;

import android.location.Location;

/**
 * Receives the newest fix of each batch of continuous location updates.
 */
public interface LocationChangeResultCallback {
    void locationResult(Location location);
}
