/*
 * Base activity for scanner screens that reads the ScannerConfiguration passed in the launching
 * Intent, runs the camera permission flow and returns the scanned text to the caller. Subclasses
 * call requestCameraPermission and override onCameraPermissionGranted. A denial leads to a dialog
 * that asks again, opens the app settings page, or closes the scanner with RESULT_CANCELED through
 * deliverResult.
 */
package com.ralsatra.vinscanner.common.view

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import androidx.appcompat.app.AppCompatActivity
import com.ralsatra.vinscanner.R
import com.ralsatra.vinscanner.ScannerConfiguration
import com.ralsatra.vinscanner.common.alertDialog
import com.ralsatra.vinscanner.common.getAppSettingsLauncher
import com.ralsatra.vinscanner.common.getCameraPermissionRequestLauncher
import com.ralsatra.vinscanner.common.isAtLeastTiramisu
import com.ralsatra.vinscanner.common.isCameraPermissionDeniedPermanently
import com.ralsatra.vinscanner.common.requestCameraPermission
import com.ralsatra.vinscanner.contracts.SCANNER_CONFIGURATION
import com.ralsatra.vinscanner.contracts.SCANNER_RESULT

open class ScannerActivity : AppCompatActivity() {

    /**
     * Read again from the intent on each access; null when the caller passed no configuration.
     */
    val scannerConfiguration: ScannerConfiguration?
        get() = if (isAtLeastTiramisu()) intent.getParcelableExtra(SCANNER_CONFIGURATION, ScannerConfiguration::class.java)
        else intent.getParcelableExtra(SCANNER_CONFIGURATION)

    /**
     * The result string, which may be null, is stored under SCANNER_RESULT, and the activity
     * finishes at once so the caller's ScanContract can parse it.
     */
    fun deliverResult(resultCode: Int, result: String? = null) {
        setResult(resultCode, Intent().putExtra(SCANNER_RESULT, result))
        finish()
    }

    /**
     * Registered as a field initializer, before the activity is created; on a denial the
     * permanent-denial check decides between the settings dialog and the ask-again dialog.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        activityResultRegistry.getCameraPermissionRequestLauncher { granted ->
            if (granted) onCameraPermissionGranted()
            else if (isCameraPermissionDeniedPermanently()) showMoveToSettingsDialog()
            else showAskAgainDialog()
        }

    open fun onCameraPermissionGranted() {}

    fun requestCameraPermission() {
        if (isCameraPermissionDeniedPermanently()) showMoveToSettingsDialog()
        else requestCameraPermission(cameraPermissionLauncher)
    }

    /**
     * The empty callback ignores whatever the settings screen returns.
     */
    private val settingsLauncher: ActivityResultLauncher<Void?> = activityResultRegistry.getAppSettingsLauncher {}

    private fun showMoveToSettingsDialog() {
        alertDialog(
            cancelable = false,
            positiveText = R.string.open_settings_label,
            message = getString(R.string.permissions_in_settings_required_label),
            negativeText = R.string.close_scanner_label,
            negativeCallback = { deliverResult(Activity.RESULT_CANCELED) },
            positiveCallback = { settingsLauncher.launch() }
        ).show()
    }

    private fun showAskAgainDialog() {
        alertDialog(
            cancelable = false,
            positiveText = R.string.grant_permissions,
            message = getString(R.string.permissions_required_label),
            negativeText = R.string.close_scanner_label,
            negativeCallback = { deliverResult(Activity.RESULT_CANCELED) },
            positiveCallback = { requestCameraPermission(cameraPermissionLauncher) }
        ).show()
    }

}
