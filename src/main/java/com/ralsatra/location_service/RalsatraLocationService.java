/*
 * A single shared controller takes an activity through location permission, then background
 * permission on API 29 and above when background mode is on, and app settings where needed. It
 * then sends LocationService a start intent carrying the network options, mode, interval and a
 * pending result. The host activity must pass its permission and activity results to
 * onLocationPermissionsResult and onActivityResult, which either continue the flow or forward
 * resolution outcomes to the service. Settings sit in fields set through setters and are read when
 * tracking starts, so they must be set before requestLocationUpdates. A receiver registered on the
 * activity passes service status broadcasts to a LocationUpdatesListener, and a shared-preference
 * flag records whether a permission result has been handled before.
 */
package com.ralsatra.location_service;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralsatra.api_client.NetworkOptions;
import com.ralsatra.location_service.api.model.LocationModel;
import com.ralsatra.location_service.api.repository.LocationUpdatesRepository;
import com.ralsatra.location_service.api.specification.StopTrackingSpecification;

public class RalsatraLocationService {

    /**
     * getInstance creates it on first use and afterwards only swaps in the given activity; stop
     * clears it.
     */
    private static RalsatraLocationService locationService;

    private static final String PACKAGE_SCHEME = "package";
    private static final String FIRST_BOOT_KEY = "first_boot";

    /**
     * onLocationPermissionsResult tells the two requests apart only by these values.
     */
    private static final int LOCATION_PERMISSIONS_REQUEST_CODE = 1444;
    private static final int BACKGROUND_LOCATION_PERMISSIONS_REQUEST_CODE = 1234;

    /**
     * Request codes handled in onActivityResult. BACKGROUND_TRACKING_START_REQUEST_CODE labels the
     * pending result given to the service, and the same number arriving as a result code means a
     * resolvable PendingIntent is attached.
     */
    private static final int LOCATION_PERMISSION_SETTINGS_REQUEST_CODE = 5;
    private static final int LOCATION_SETTINGS_REQUEST_CODE = 1;
    private static final int BACKGROUND_TRACKING_START_REQUEST_CODE = 6;

    /**
     * Every operation goes through this activity; onActivityPaused sets it to null, so getInstance
     * must be called again with the resumed activity before further calls.
     */
    private AppCompatActivity activity;

    //backgrounds tracking
    private boolean isInBackgroundMode;
    /**
     * Sent to the service as request_interval; it stays zero until setRequestInterval is called.
     */
    private int requestInterval;

    /**
     * Forwarded as is_first_request in the start intent; this class changes it only through its
     * setter.
     */
    private boolean isFirstRequest;

    private LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver;
    /**
     * Null until setNetworkOptions is called; also used to build the repository when the user
     * returns from settings without permission.
     */
    private NetworkOptions networkOptions;


    /**
     * Returns the one shared instance and points it at the given activity, whether the instance is
     * new or already existed.
     */
    public static RalsatraLocationService getInstance(AppCompatActivity activity) {
        if (locationService == null) {
            locationService = new RalsatraLocationService(activity);
        } else {
            locationService.setContext(activity);
        }
        return locationService;
    }

    /**
     * Stops the service, unregisters the receiver and tears down LocationManager, all through the
     * stored activity, before clearing it, so an activity must be attached when this runs.
     */
    public static void stop() {
        if (locationService != null) {
            locationService.stopRequestLocationUpdates();
            locationService.unregisterLocationUpdatesReceiver();
            LocationManager.getInstance(locationService.activity).destroy();
            locationService.activity = null;
            locationService = null;
        }
    }

    private RalsatraLocationService(AppCompatActivity activity) {
        this.activity = activity;
        this.isInBackgroundMode = false;
    }

    //life cycle
    public void onActivityPaused() {
        // Later calls that start services or show dialogs need getInstance to attach an activity
        // first.
        if (locationService != null) {
            locationService.activity = null;
        }
    }

    //getters and setters
    public AppCompatActivity getContext() {
        return activity;
    }

    public void setContext(AppCompatActivity activity) {
        this.activity = activity;
    }

    public boolean isInBackgroundMode() {
        return isInBackgroundMode;
    }

    public void setInBackgroundMode(boolean inBackgroundMode) {
        isInBackgroundMode = inBackgroundMode;
    }

    public NetworkOptions getNetworkOptions() {
        return networkOptions;
    }

    public void setNetworkOptions(NetworkOptions networkOptions) {
        this.networkOptions = networkOptions;
    }

    public int getRequestInterval() {
        return requestInterval;
    }

    public void setRequestInterval(int requestInterval) {
        this.requestInterval = requestInterval;
    }

    public boolean isFirstRequest() {
        return this.isFirstRequest;
    }

    public void setFirstRequest(boolean isFirstRequest) {
        this.isFirstRequest = isFirstRequest;
    }

    //api
    public void stopRequestLocationUpdates() {
        Intent intent = new Intent(activity, LocationService.class);
        intent.setAction("com.ralsatra.location_service.ACTION_CONFIRM_STOP");
        activity.startService(intent);
    }

    /**
     * On API 23 and above, without both foreground permissions, the first run gets the explanation
     * dialog and later runs get the settings dialog; otherwise tracking starts at once. Background
     * permission is not checked here, only after the foreground result.
     */
    public void requestLocationUpdates() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkLocationPermissions()) {
            if (isFirstBoot()) {
                showPermissionExplainDialog();
            } else {
                showPermissionPreSettingsDialog();
            }
        } else {
            startLocationTracking();
        }
    }

    //start/end
    public void onLocationPermissionsResult(int requestCode, int[] grantResults) {
        // The flag is cleared for every request code before the switch, so isFirstBoot is false
        // from the first handled result onward.
        setFirstBootRun();
        switch (requestCode) {
            case LOCATION_PERMISSIONS_REQUEST_CODE:

                // Example: fine and coarse both granted, background mode on, API 29 or above,
                // background not granted: the background request is made, and tracking waits for
                // its result.
                if (checkGrantedPermissions(grantResults)) {
                    if (isInBackgroundMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (!checkBackgroundLocationPermissions()) {
                            requestBackgroundLocationPermissions();
                        } else {
                            startLocationTracking();
                        }
                    } else {
                        startLocationTracking();
                    }
                } else if (shouldShowPermissionExplainDialog()) {
                    showPermissionPreSettingsDialog();
                }
                break;
            case BACKGROUND_LOCATION_PERMISSIONS_REQUEST_CODE:
                // Any denial of background permission leads to the settings dialog.
                if (checkGrantedPermissions(grantResults)) {
                    startLocationTracking();
                } else {
                    showPermissionPreSettingsDialog();
                }
                break;
        }
    }

    /**
     * Must receive every activity result of the host activity; request codes not listed here are
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            // This code is used by the resolution prompt, so its result arrives here.
            case LOCATION_SETTINGS_REQUEST_CODE:
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    Intent intent = new Intent(activity, LocationService.class);
                    intent.setAction("com.ralsatra.location_service.ACTION_SUCCESS_RESOLVABLE_REQUEST");
                    activity.startService(intent);
                } else if (resultCode == 16) {
                    stopRequestLocationUpdates();
                }
                break;
            case BACKGROUND_TRACKING_START_REQUEST_CODE:
                // The service replies through the pending result created in startLocationTracking.
                // Result code 6 means location_resolvable holds a PendingIntent, which is launched
                // under LOCATION_SETTINGS_REQUEST_CODE so that its outcome returns to the case
                // above.
                if (resultCode == BACKGROUND_TRACKING_START_REQUEST_CODE) {
                    try {
                        final PendingIntent pendingIntent = data.getParcelableExtra("location_resolvable");
                        activity.startIntentSenderForResult(
                                pendingIntent.getIntentSender(), LOCATION_SETTINGS_REQUEST_CODE,
                                null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed launch is only logged, and no result follows.
                        e.printStackTrace();
                    }
                }
                break;
            case LOCATION_PERMISSION_SETTINGS_REQUEST_CODE:
                // Back from app settings: if either foreground or background permission is still
                // missing, a stop request carrying a 0,0 location is sent through
                // LocationUpdatesRepository; tracking starts only when all of them are granted.
                if (!checkLocationPermissions() || !checkBackgroundLocationPermissions()) {
                    new LocationUpdatesRepository(activity, getNetworkOptions())
                            .get(new StopTrackingSpecification(new LocationModel(0.0, 0.0)));
                } else {
                    startLocationTracking();
                }
                break;
        }
    }

    //private
    private void startLocationTracking() {
        // The pending result carries BACKGROUND_TRACKING_START_REQUEST_CODE so the service's reply
        // lands in onActivityResult; every setting is read from the fields at this moment.
        final PendingIntent pendingIntent = activity.createPendingResult(
                BACKGROUND_TRACKING_START_REQUEST_CODE, new Intent(), 0);
        Intent intent = new Intent(activity, LocationService.class);
        intent.setAction("com.ralsatra.location_service.ACTION_START");
        intent.putExtra("network_options", networkOptions);
        intent.putExtra("is_background_mode", isInBackgroundMode);
        intent.putExtra("is_first_request", isFirstRequest);
        intent.putExtra("request_interval", requestInterval);
        intent.putExtra("start_request_intent", pendingIntent);
        activity.startService(intent);
    }

    /**
     * Both fine and coarse must be granted.
     */
    private boolean checkLocationPermissions() {
        return (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    private boolean checkBackgroundLocationPermissions() {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty array counts as denied.
     */
    private boolean checkGrantedPermissions(@NonNull int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // A single entry that is not granted makes the whole result false.
        for (int res : grantResults) {
            if (res != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when the system would show a rationale for both foreground permissions, which is
     * not the case before the first request or after a permanent denial.
     */
    private boolean shouldShowPermissionExplainDialog() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
                && ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The result arrives in the activity's permission callback, which must pass it to
     * onLocationPermissionsResult.
     */
    private void requestLocationPermissions() {
        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSIONS_REQUEST_CODE);
    }

    private void requestBackgroundLocationPermissions() {
        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                BACKGROUND_LOCATION_PERMISSIONS_REQUEST_CODE);
    }

    /**
     * Показва съобщение с пояснителен диалог
     */
    private void showPermissionExplainDialog() {
        // Not cancelable; its button starts the system foreground request.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_location_permission_request_text)
                .setPositiveButton(R.string.grant_permission_label, (dialog, which) ->
                        requestLocationPermissions())
                .setCancelable(false)
                .show();
    }

    /**
     * Показва съобщения, за да отиде в настройките да упрви прозволенията
     */
    private void showPermissionPreSettingsDialog() {
        // Not cancelable; its button opens app settings.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_location_permission_request_text)
                .setPositiveButton(R.string.settings_label, (dialog, which) ->
                        openSettings())
                .setCancelable(false)
                .show();
    }

    /**
     * Проверява дали е първо стартиране на услугата за намиране на местоположение
     */
    private boolean isFirstBoot() {
        // A missing key reads as true, so a fresh install counts as a first run.
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getBoolean(FIRST_BOOT_KEY, true);
    }

    /**
     * Записва, че услугата е стартирана за пръв път
     */
    private void setFirstBootRun() {
        // apply updates the in-memory value at once, so isFirstBoot sees false immediately even
        // though the disk write is asynchronous.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(FIRST_BOOT_KEY, false)
                .apply();
    }

    private void openSettings() {
        // The package URI opens this app's own details screen.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts(PACKAGE_SCHEME, activity.getPackageName(), null));
        // Uses LOCATION_PERMISSION_SETTINGS_REQUEST_CODE, so the result is handled by that
        // onActivityResult case.
        activity.startActivityForResult(intent, LOCATION_PERMISSION_SETTINGS_REQUEST_CODE);
    }

    //register/unregister
    public void registerLocationUpdatesReceiver(LocationUpdatesListener listener) {
        // Registered on the stored activity; only the four actions below reach the listener, and
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        locationUpdatesBroadcastReceiver = new LocationUpdatesBroadcastReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_location_tracking_started");
        filter.addAction("action_location_tracking_stopped");
        filter.addAction("action_location_changed");
        filter.addAction("action_location_error");
        ContextCompat.registerReceiver(activity, locationUpdatesBroadcastReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterLocationUpdatesReceiver() {
        // A null receiver or activity skips the call, and the IllegalArgumentException thrown for
        // a receiver that is not registered is logged rather than thrown; the field keeps its
        // value either way.
        try {
            if (locationUpdatesBroadcastReceiver != null && activity != null) {
                activity.unregisterReceiver(locationUpdatesBroadcastReceiver);
            }
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        }
    }
}
