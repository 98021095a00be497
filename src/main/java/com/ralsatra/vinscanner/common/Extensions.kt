/*
 * Collects helpers for the scanner screens: reading Intent extras in a way that works on every API
 * level, registering the camera-permission and app-settings launchers under fixed registry keys,
 * checking the camera permission state, and building Material alert dialogs. ScannerActivity
 * registers both launchers, uses the permission checks to choose between requesting and sending
 * the user to settings, and shows the dialogs built here.
 */
package com.ralsatra.vinscanner.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.ralsatra.vinscanner.contracts.ApplicationSettingsContract
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Fixed keys under which the registry stores each launcher, so a result that arrives after the
 * activity is recreated reaches the callback registered under the same key.
 */
const val SETTINGS_LAUNCHER_KEY = "application_settings_request_launcher"
const val PERMISSIONS_LAUNCHER_KEY = "camera_permission_request_launcher"

private val isAtLeastTiramisu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun isAtLeastTiramisu() = isAtLeastTiramisu

/**
 * On API 33 and later the typed overload is used, and older versions fall back to the untyped
 * call; reified T supplies the class; null when the key is absent.
 */
inline fun <reified T : Parcelable> Intent.getParcelable(key: String): T? =
    if (isAtLeastTiramisu()) getParcelableExtra(key, T::class.java)
    else getParcelableExtra(key)

fun ActivityResultRegistry.getCameraPermissionRequestLauncher(
    callback: ActivityResultCallback<Boolean>,
): ActivityResultLauncher<String> =
    register(
        PERMISSIONS_LAUNCHER_KEY,
        ActivityResultContracts.RequestPermission(),
        callback
    )

fun ActivityResultRegistry.getAppSettingsLauncher(
    callback: ActivityResultCallback<Int>,
): ActivityResultLauncher<Void?> =
    register(
        SETTINGS_LAUNCHER_KEY,
        ApplicationSettingsContract(),
        callback
    )

fun Context.isCameraPermissionGranted() =
    checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

/**
 * True when the system won't show a rationale and the permission isn't held, which is taken to
 * mean the user has blocked further prompts.
 */
fun AppCompatActivity.isCameraPermissionDeniedPermanently() =
    !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && !isCameraPermissionGranted()

fun requestCameraPermission(launcher: ActivityResultLauncher<String>) {
    launcher.launch(Manifest.permission.CAMERA)
}

fun AppCompatActivity.alertDialog(
    cancelable: Boolean = true,
    @StringRes title: Int? = null,
    message: String? = null,
    @StringRes positiveText: Int? = null,
    @StringRes negativeText: Int? = null,
    @StringRes neutralText: Int? = null,
    view: View? = null,
    negativeCallback: (() -> Unit)? = null,
    positiveCallback: () -> Unit = {},
): AlertDialog = MaterialAlertDialogBuilder(this)
    .setCancelable(cancelable)
    .setView(view)
    .create()
    .apply {
        // Each button is added only when its label resource is given; the neutral button only
        // dismisses, while the positive and negative buttons run their callbacks on click.
        positiveText?.let { setButton(AlertDialog.BUTTON_POSITIVE, getString(it)) { _, _ -> positiveCallback() } }
        title?.let { setTitle(it) }
        message?.let { setMessage(it) }
        negativeText
            ?.let { setButton(AlertDialog.BUTTON_NEGATIVE, getString(it)) { _, _ -> negativeCallback?.invoke() } }
        neutralText?.let { setButton(AlertDialog.BUTTON_NEUTRAL, getString(it)) { _, _ -> dismiss() } }
    }
