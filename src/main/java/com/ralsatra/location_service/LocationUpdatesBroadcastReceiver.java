/*
 * Turns the four broadcasts LocationService sends within its package back into
 * LocationUpdatesListener calls. It reads the location or error extra under the service's keys;
 * intents with no action or any other action are ignored.
 */
package com.ralsatra.location_service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_LOCATION_CHANGED = "action_location_changed";
    public static final String ACTION_LOCATION_ERROR = "action_location_error";
    public static final String ACTION_LOCATION_TRACKING_STARTED = "action_location_tracking_started";
    public static final String ACTION_LOCATION_TRACKING_STOPPED = "action_location_tracking_stopped";
    private LocationUpdatesListener listener;

    /**
     * Leaves listener null. setListener must run before any broadcast arrives, because onReceive
     * calls the listener directly.
     */
    public LocationUpdatesBroadcastReceiver() {

    }

    public LocationUpdatesBroadcastReceiver(LocationUpdatesListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case ACTION_LOCATION_CHANGED:
                    listener.onLocationChanged(intent.getParcelableExtra(LocationService.USER_LOCATION));
                    break;
                case ACTION_LOCATION_ERROR:
                    // The error is read back as Serializable, matching how the service stores it.
                    listener.onLocationRequestError((Exception) intent.getSerializableExtra(LocationService.LOCATION_ERROR));
                    break;
                case ACTION_LOCATION_TRACKING_STARTED:
                    listener.onLocationTrackingStarted(intent.getParcelableExtra(LocationService.USER_LOCATION));
                    break;
                case ACTION_LOCATION_TRACKING_STOPPED:
                    // The stopped location may be null when no fix was ever received.
                    listener.onLocationTrackingStopped(intent.getParcelableExtra(LocationService.USER_LOCATION));
                    break;
            }
        }
    }

    public LocationUpdatesListener getListener() {
        return listener;
    }

    public void setListener(LocationUpdatesListener listener) {
        this.listener = listener;
    }
}
