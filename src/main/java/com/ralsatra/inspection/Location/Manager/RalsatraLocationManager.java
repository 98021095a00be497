/*
 * Drives the fused location provider for one activity through two flows. One delivers a single
 * last-known location to a LocationResponseCallback. The other streams periodic updates to a
 * LocationChangeResultCallback through this object's own onLocationResult. Each flow checks
 * permission first and, when it is missing, requests it with its own request code. The host
 * activity must forward onRequestPermissionsResult and onActivityResult here for the flow to
 * resume. The update flow also checks device location settings and may launch the system
 * resolution dialog, recording the outcome in two public static flags shared by every instance.
 */
package com.ralsatra.inspection.Location.Manager;

import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ralsatra.inspection.Location.Communication.LocationResponseCallback;
import com.ralsatra.inspection.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;

public class RalsatraLocationManager extends LocationCallback {

    private FusedLocationProviderClient fusedLocationProviderClient;
    private AppCompatActivity activity;
    private LocationResponseCallback mLocationResponseCallback;
    private LocationChangeResultCallback locationChangeResultCallback;
    /**
     * Static, so it is shared across all managers. It starts true and only becomes false after a
     * settings check succeeds.
     */
    public static boolean isLocationTurnedOff = true;
    /**
     * Set when permission is still missing and the explanation helper returns false. It is reset
     * each time the update flow reaches the settings check.
     */
    public static boolean isLocationPermissionPermanentlyDenied = false;
    /**
     * The two permission request codes let onRequestPermissionsResult tell which flow to resume.
     */
    private static final int LOCATION_CURRENT_REQUEST_CODE = 1446;
    private static final int LOCATION_CHANGE_REQUEST_CODE = 1445;
    /**
     * Code for the settings resolution dialog, which returns through onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * 1000 * 60 * 5 = 300000 ms between requested updates.
     */
    private static final long INTERVAL = 1000 * 60 * 5; /* 5 min */
    /**
     * 300000 / 2 = 150000 ms, the fastest rate at which updates are accepted.
     */
    private static final long FASTEST_INTERVAL = 1000 * 60 * 5 / 2; /* 2.5 min */

    public RalsatraLocationManager(AppCompatActivity activity) {
        this.activity = activity;
        this.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
    }

    /**
     * Without permission this only starts the request and returns. A grant later reaches
     * onRequestPermissionsResult, which calls showCurrentLocation.
     */
    public void getCurrentLocation() {
        if (!PermissionLocation.checkLocationPermissions(activity)) {
            PermissionLocation.requestLocationPermissions(activity, LOCATION_CURRENT_REQUEST_CODE);
            return;
        }
        showCurrentLocation();
    }

    /**
     * Same permission gate as the one-shot flow, but it resumes into the settings check and
     * continuous updates.
     */
    public void startCheckChangeLocation() {
        if (!PermissionLocation.checkLocationPermissions(activity)) {
            PermissionLocation.requestLocationPermissions(activity, LOCATION_CHANGE_REQUEST_CODE);
            return;
        }
        requestCheckChangeLocation();
    }

    /**
     * Updates were registered with this object as the callback, so removing it stops
     * onLocationResult calls.
     */
    public void stopCheckChangeLocation() {
        fusedLocationProviderClient.removeLocationUpdates(this);
    }

    public void setLocationResponseCallback(LocationResponseCallback locationResponseCallback) {
        this.mLocationResponseCallback = locationResponseCallback;
    }

    public void setLocationChangeResultCallback(LocationChangeResultCallback locationChangeResultCallback) {
        this.locationChangeResultCallback = locationChangeResultCallback;
    }

    /**
     * A RESULT_OK from the settings dialog reruns the settings check, which now succeeds and
     * starts updates. A cancelled settings dialog marks location as off. A non-OK result with the
     * change-flow code restarts that flow from its permission check.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == AppCompatActivity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHECK_SETTINGS:
                    requestCheckChangeLocation();
                    break;
            }
        } else {
            if (requestCode == REQUEST_CHECK_SETTINGS) {
                isLocationTurnedOff = true;
            } else if (requestCode == LOCATION_CHANGE_REQUEST_CODE)
                startCheckChangeLocation();
        }

    }

    /**
     * Both cases re-read the actual permission state rather than grantResults. A denial either
     * shows the explanation dialog, or marks a permanent denial when the helper returns false. A
     * grant continues into the flow that asked.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_CHANGE_REQUEST_CODE:
                if (!PermissionLocation.checkLocationPermissions(activity)) {
                    if (PermissionLocation.shouldShowExplainDialog(activity))
                        showDenyDialogLocationPermission(LOCATION_CHANGE_REQUEST_CODE);
                    else isLocationPermissionPermanentlyDenied = true;
                } else
                    requestCheckChangeLocation();
                break;
            case LOCATION_CURRENT_REQUEST_CODE:
                if (!PermissionLocation.checkLocationPermissions(activity)) {
                    if (PermissionLocation.shouldShowExplainDialog(activity))
                        showDenyDialogLocationPermission(LOCATION_CURRENT_REQUEST_CODE);
                    else isLocationPermissionPermanentlyDenied = true;
                } else
                    showCurrentLocation();
                break;
        }
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // Only the most recent location of each batch is forwarded, and nothing is sent while no
        // callback is set.
        if (locationChangeResultCallback != null)
            locationChangeResultCallback.locationResult(locationResult.getLastLocation());
    }

    /*
    Dialog
     */
    private void showDenyDialogLocationPermission(int code) {
        // Read once before building the dialog, so the button label and its action always agree.
        // "Grant" re-requests with the same code, so the answer comes back to the matching case
        // above; otherwise the button opens location settings.
        boolean isShowExplainDialog = PermissionLocation.shouldShowExplainDialog(activity);
        new AlertDialog
                .Builder(activity, com.ralsatra.nfc_scanner.R.style.DialogTheme)
                .setTitle(R.string.error)
                .setMessage(R.string.dialog_permission_request_location_text)
                .setPositiveButton(
                        isShowExplainDialog ? R.string.grant_permission : R.string.setting,
                        (dialog, which) -> {
                            if (isShowExplainDialog)
                                PermissionLocation.requestLocationPermissions(activity, code);
                            else PermissionLocation.moveToLocationSetting(activity);
                        })
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(true)
                .show();
    }

    /*
    Business
     */

    private void showCurrentLocation() {
        // The task can succeed with a null location when none is cached, and that null is passed
        // to onResult unchanged.
        Task<Location> task = fusedLocationProviderClient.getLastLocation();
        task.addOnSuccessListener(location -> {
            if (mLocationResponseCallback != null)
                mLocationResponseCallback.onResult(location);
        });
        task.addOnFailureListener(e -> {
            if (mLocationResponseCallback != null)
                mLocationResponseCallback.onFailure(e);
        });
    }

    private void requestCheckChangeLocation() {
        // Reaching this point means permission is held, so the permanent-denial flag is cleared.
        isLocationPermissionPermanentlyDenied = false;
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity)
                .checkLocationSettings(createLocationSetting());

        task.addOnSuccessListener(locationSettingsResponse -> {
            // Settings are satisfied, so location is marked on and updates are registered with
            // this object as the callback.
            isLocationTurnedOff = false;
            //noinspection MissingPermission
            fusedLocationProviderClient.requestLocationUpdates(createLocationRequest(), this, null);
        });

        task.addOnFailureListener(e -> {
            switch (((ApiException) e).getStatusCode()) {
                // The user can fix the settings. The system dialog's answer arrives in
                // onActivityResult under REQUEST_CHECK_SETTINGS.
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        // Cast to a resolvable exception.
                        if (e instanceof ResolvableApiException)
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            ((ResolvableApiException) e)
                                    .startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                        else
                            e.printStackTrace();
                    } catch (IntentSender.SendIntentException sendEx) {
                        // A failed launch is only logged, and no flag changes.
                        sendEx.printStackTrace();
                    }
                    break;
                // The settings cannot be changed from here, so location stays marked off; other
                // status codes leave both flags unchanged.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    isLocationTurnedOff = true;
                    break;
            }
        });
    }

    /*
    Location Requests
     */

    private LocationSettingsRequest createLocationSetting() {
        // The settings check is built from the same request used for updates, so it tests exactly
        // the accuracy and interval that will be requested.
        return new LocationSettingsRequest.Builder()
                .addLocationRequest(createLocationRequest())
                .setAlwaysShow(true)
                .build();
    }

    private LocationRequest createLocationRequest() {
        // A new request is built on each call, with high accuracy, a 5-minute interval and a
        // 2.5-minute fastest interval.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return mLocationRequest;
    }

}
