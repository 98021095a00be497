/*
 * Checks and explains the camera recording permissions for one Activity. hasPermissionsGranted
 * tests the set that applies to the running Android version, onRequestPermissionsResult reacts to
 * request code 14 with a dialog that finishes the Activity when anything was refused, and the
 * settings dialog sends the user to this app's details page to grant them by hand.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ralsatra.inspection.R;

public class PermissionUtils {

    private AppCompatActivity activity;
    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * From Android 13 (TIRAMISU) only camera and microphone are checked; the storage permissions
     * in CAMERA_PERMISSIONS apply to older versions.
     */
    private static final String[] CAMERA_PERMISSIONS_API_33 = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final int REQUEST_CAMERA_PERMISSIONS = 14;

    public PermissionUtils(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void moveToSetting(AppCompatActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
            // Arrays of unequal length count as refusal; otherwise the first denied entry shows
            // one error dialog and break stops further dialogs.
            if (grantResults.length == permissions.length) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showErrorDialog(activity.getString(R.string.permission_request));
                        break;
                    }
                }
            } else {
                showErrorDialog(activity.getString(R.string.permission_request));
            }
        }
    }

    public boolean hasPermissionsGranted() {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? CAMERA_PERMISSIONS_API_33 : CAMERA_PERMISSIONS;
        for (String permission : permissions) {
            // Stops at the first missing permission, so true means every entry in the chosen set
            // is granted.
            int statusPermission = ActivityCompat.checkSelfPermission(activity, permission);
            if (statusPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public AlertDialog showCameraPermissionDialog(Context context) {
        return showPermissionDialog(context, R.string.camera_permission_message, (dialog, which) -> {
            // The context must be an AppCompatActivity, since the positive button casts it before
            // opening settings.
            moveToSetting((AppCompatActivity) context);
        });
    }

    /**
     * The dialog cannot be dismissed by tapping outside or by back; Cancel only dismisses it, and
     * the positive button runs the given listener.
     */
    public AlertDialog showPermissionDialog(
            Context context, int resId, DialogInterface.OnClickListener positiveOnClickListener) {
        return new AlertDialog.Builder(context, com.ralsatra.nfc_scanner.R.style.DialogTheme)
                .setTitle(R.string.grant_permission)
                .setMessage(resId)
                .setPositiveButton(R.string.setting, positiveOnClickListener)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    /**
     * Confirming the message finishes the Activity held by this instance, not one passed to the
     * other methods.
     */
    public void showErrorDialog(String message) {
        new android.app.AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> activity.finish())
                .create()
                .show();
    }
}
