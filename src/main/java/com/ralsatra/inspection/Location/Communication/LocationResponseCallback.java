package com.ralsatra.inspection.Location.Communication;

import android.location.Location;

/**
 * One location answer: the last known fix (which may be null) or why there is none.
 */
public interface LocationResponseCallback {
    void onResult(Location location);

    void onFailure(Exception e);
}
