/*
 * Static location-permission helpers, each acting on the given activity, for a screen's ask flow:
 * check first, ask if missing, explain when the rationale check allows, and otherwise send the
 * user to the app's settings page.
 */
package com.ralsatra.inspection.Location.Manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Location permission helpers: check, ask, whether a rationale can be shown, and the app's system
 * settings page for a permanent denial.
 */
public class PermissionLocation {

    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static boolean checkLocationPermissions(Activity activity) {
        // Either fine or coarse counts as granted, so a user who allowed only approximate location
        // passes this check.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocationPermissions(Activity activity, int requestCode) {
        // Fine and coarse are requested together; the answer arrives in the activity's
        // onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
    }

    public static boolean shouldShowExplainDialog(Activity activity) {
        // Only fine location is checked; the platform returns false both before the first request
        // and after a permanent denial, so the caller has to tell those two cases apart on its
        // own.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void moveToLocationSetting(Activity activity) {
        // A package URI opens this app's own details page in system settings, where the user can
        // grant location manually.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
