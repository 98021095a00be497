/*
 * Starts camera scanning from a host activity and delivers the scanned code to a listener. init
 * must run with the host activity before that activity is started, because it registers two result
 * launchers there. One starts ProcessingActivity and parses its result. The other asks for camera
 * permission and, once granted, starts the same activity. The instance and launchers are static,
 * so open works only between init and destroy.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Screen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Screen.ProcessingVin.ProcessingActivity;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Screen.ProcessingVin.ScanResultCallback;

public class Scanner {

    private static Scanner scanner;
    private static ActivityResultLauncher<Intent> launcher;
    private static ActivityResultLauncher<String> permissionsLauncher;
    private ScanResultCallback mScanResultCallback;

    /**
     * Each call creates a new instance, so a listener set before init is dropped; set it through
     * getInstance afterwards.
     */
    public static void init(AppCompatActivity activity) {
        scanner = new Scanner();
        launcher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), scanner::parseResult
        );
        permissionsLauncher =
                activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
                    if (result) {
                       launcher.launch(new Intent(activity.getBaseContext(), ProcessingActivity.class));
                    }
                });
    }

    public static Scanner getInstance() {
        return scanner;
    }

    public static void destroy() {
        scanner = null;
        launcher = null;
        permissionsLauncher = null;
    }

    private Scanner() {
    }

    public void setVinResultListener(ScanResultCallback mScanResultCallback){
        this.mScanResultCallback = mScanResultCallback;
    }

    /**
     * Without camera permission this only asks for it; the scan then starts from the permission
     * callback, and only if permission is granted.
     */
    public void open(Context context) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED) {
            launcher.launch(new Intent(context, ProcessingActivity.class));
        } else {
            permissionsLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    private void parseResult(ActivityResult result) {

        // A RESULT_OK with data is forwarded even when the extra is missing, as after back is
        // pressed, so the listener can receive null. Any other result is ignored.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String vin = result.getData().getStringExtra(ProcessingActivity.VISION_DETECT_VIN_CODE_EXTRA);
            if(mScanResultCallback != null){
                mScanResultCallback.scanResult(vin);
            }
        }
    }
}
