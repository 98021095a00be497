/*
 * Wraps the fused location provider in one shared instance that is also its own LocationCallback.
 * startRequestLocationUpdates checks permissions, builds a high-accuracy request from the stored
 * interval, checks the device location settings and then registers this object for updates. Each
 * fix is cached in a static field, which getLastLocation reads, and is passed to one
 * LocationManagerCallback along with availability changes, settings problems and errors. Set the
 * interval and listener before starting; destroy clears the shared instance so the next
 * getInstance builds a fresh one.
 */
package com.ralsatra.location_service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;

public class LocationManager extends LocationCallback {

    /**
     * Fallback interval in milliseconds, used for both the normal and fastest interval while
     * interval is 0.
     */
    private static final int DEFAULT_LOCATION_REQUEST_INTERVAL = 20000;
    private static LocationManager manager;
    /**
     * Static, so the last fix outlives destroy, which clears the instance but not this field.
     */
    private static Location location;
    private LocationManagerCallback callback;
    private Context context;
    private FusedLocationProviderClient locationProviderClient;
    private int interval;

    private LocationManager(Context context) {
        this.context = context;
        locationProviderClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Builds the instance lazily from the application context, so it isn't tied to the caller's
     * lifetime. Later calls ignore their argument until destroy resets manager.
     */
    static LocationManager getInstance(Context context) {
        if (manager == null) {
            manager = new LocationManager(context.getApplicationContext());
        }
        return manager;
    }

    public static boolean isInitialized() {
        return manager != null;
    }

    public static Location getLastLocation() {
        return location;
    }

    /**
     * After this the instance can't request updates again. stopRequestLocationUpdates checks the
     * client for null, so calling it afterwards does nothing.
     */
    void destroy() {
        context = null;
        manager = null;
        callback = null;
        locationProviderClient = null;
        interval = 0;
    }

    public int getLocationRequestInterval() {
        return interval;
    }

    void setLocationRequestInterval(int interval) {
        this.interval = interval;
    }

    void setLocationListener(LocationManagerCallback callback) {
        this.callback = callback;
    }

    void startRequestLocationUpdates() {
        // From API 23 the error path is taken only when fine, background and coarse permissions
        // are all not granted; holding any one of them lets the request go ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (callback != null)
                    callback.onLocationError(new RuntimeException("Permission denied!"));
            } else requestLocationUpdates();
        } else requestLocationUpdates();
    }

    private void requestLocationUpdates() {
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Both intervals take the set value or the default. With interval 0 both become 20000 ms;
        // with 5000 both become 5000.
        request.setInterval(interval == 0 ? DEFAULT_LOCATION_REQUEST_INTERVAL : interval);
        request.setFastestInterval(interval != 0 ? interval : DEFAULT_LOCATION_REQUEST_INTERVAL);

        requestLocationSettings(request);
    }

    private void requestLocationSettings(LocationRequest request) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest
                .Builder()
                .addLocationRequest(request)
                .setAlwaysShow(true);

        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(context)
                .checkLocationSettings(builder.build());

        // A completion listener runs whether the settings check succeeded or failed, so updates
        // are registered in both cases. The client is checked again because destroy may have run
        // before the task completed.
        result.addOnCompleteListener(task -> {
            if (locationProviderClient != null)
                locationProviderClient.requestLocationUpdates(request, this, null);
        });

        result.addOnFailureListener(e -> {
            // Only the two status codes below reach the listener; any other code is ignored here.
            switch (((ApiException) e).getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.e("", "requestLocationSettings: ", e);
                    if (callback != null)
                        callback.onResolutionRequired((ResolvableApiException) e);
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Log.e("", "requestLocationSettings: ", e);
                    if (callback != null)
                        callback.onLocationError(e);
                    break;
            }
        });
    }

    void stopRequestLocationUpdates() {
        if (locationProviderClient != null) {
            locationProviderClient.removeLocationUpdates(this);
        }
    }

    @Override
    public void onLocationResult(LocationResult result) {
        super.onLocationResult(result);
        // The fix is cached before it is forwarded, so getLastLocation already returns it while
        // the listener runs.
        location = result.getLastLocation();
        if (callback != null) callback.onLocationResult(location);
    }

    @Override
    public void onLocationAvailability(LocationAvailability availability) {
        super.onLocationAvailability(availability);
        if (this.callback != null) this.callback.onAvailabilityChanged(availability.isLocationAvailable());
        Log.e(getClass().getSimpleName(), "onLocationAvailability: " + availability.toString());
    }

    public interface LocationManagerCallback {
        void onLocationResult(Location location);

        void onResolutionRequired(ResolvableApiException resolvable);

        void onLocationError(Exception exception);

        void onAvailabilityChanged(boolean available);
    }
}
