/*
 * Registers activity-result launchers under fixed keys and provides helpers that check and request
 * the coarse and fine location permissions. There are three launchers: a multiple-permission
 * request, this app's details screen in settings, and an intent-sender launcher for resolutions.
 * All launchers must be registered on an ActivityResultRegistry before they are launched. The
 * permission helpers always treat both location permissions as one set.
 */
package com.evvitia.location

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

/**
 * Fixed keys, so every registration of a given launcher kind on a registry uses the same key.
 */
const val PERMISSIONS_LAUNCHER_KEY = "location_permissions_request_launcher"
const val SETTINGS_LAUNCHER_KEY = "application_settings_request_launcher"
const val RESOLUTION_LAUNCHER_KEY = "resolution_launcher_key"

val isAtLeastTiramisu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

val isAtLeastQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

/**
 * requestLocationPermissions asks for both entries together, and hasLocationPermissions needs both
 * granted.
 */
val permissions = setOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION
)

fun ActivityResultRegistry.getPermissionsRequestLauncher(callback: ActivityResultCallback<Map<String, Boolean>>): ActivityResultLauncher<Array<String>> {
    return register(
        PERMISSIONS_LAUNCHER_KEY,
        ActivityResultContracts.RequestMultiplePermissions(),
        callback
    )
}

/**
 * The launcher takes Void?, so it is launched with null; the callback gets the raw result code
 * from ApplicationSettingsContract.
 */
fun ActivityResultRegistry.getAppSettingsLauncher(callback: ActivityResultCallback<Int>): ActivityResultLauncher<Void?> {
    return register(
        SETTINGS_LAUNCHER_KEY,
        ApplicationSettingsContract(),
        callback
    )
}

fun requestLocationPermissions(launcher: ActivityResultLauncher<Array<String>>) =
    launcher.launch(permissions.toTypedArray())


/**
 * If only coarse location is granted, this returns false.
 */
fun FragmentActivity.hasLocationPermissions(): Boolean {
    return permissions.all { permission ->
        checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }
}

fun FragmentActivity.isLocationPermissionDeniedPermanently(): Boolean {

    // Android also returns false for the rationale before any request was ever made, so this is
    // true for a never-asked, ungranted state too, not only after a permanent denial.
    return !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
            && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
            && !hasLocationPermissions()
}

/**
 * The callback receives the full ActivityResult, with both the result code and the data intent.
 */
fun ActivityResultRegistry.getResolutionLauncher(callback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<IntentSenderRequest> {
    return register(
        RESOLUTION_LAUNCHER_KEY,
        ActivityResultContracts.StartIntentSenderForResult(),
        callback
    )
}
