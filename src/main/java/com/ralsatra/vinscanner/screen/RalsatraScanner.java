/*
 * Launches a scanning screen from either a host activity or a host fragment after making sure
 * camera permission is held, and relays that screen's outcome to the caller's callbacks. open()
 * checks permission and either starts the screen for a result or asks for permission. The host
 * must forward onRequestPermissionsResult so the screen opens once permission is granted, and must
 * forward onActivityResult so the returned code reaches the result callback or a cancel reaches
 * the close callback. The intent is built from the current field values at launch, so every setter
 * has to be called before open().
 */
package com.ralsatra.vinscanner.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralsatra.vinscanner.new_scanner.Utils;
import com.ralsatra.vinscanner.new_scanner.barcode.BarcodeFeature;
import com.ralsatra.vinscanner.new_scanner.base.view.CameraActivity;
import com.ralsatra.vinscanner.new_scanner.qr.QRCodeFeature;
import com.ralsatra.vinscanner.screen.processingVin.CloseCallback;
import com.ralsatra.vinscanner.screen.processingVin.ProcessingVinActivity;
import com.ralsatra.vinscanner.screen.processingVin.ResultCallback;

public class RalsatraScanner {

    /**
     * Intent extra keys: the first three are sent only to the legacy screen, while
     * IS_MANUAL_ENTER_ENABLED is sent in both modes.
     */
    public static final String EXTRA_SCANNER_TYPE = "scanner_type";
    public static final String EXTRA_APP_TYPE = "application_type";
    public static final String START_SCREEN = "start_screen";
    public static final String IS_MANUAL_ENTER_ENABLED = "is_manual_enter_enabled";

    /**
     * Both forwarding methods match these codes, so permission or activity results carrying other
     * codes are ignored, except that any canceled result still triggers the close callback.
     */
    private static final int VISION_DETECT_REQUEST_CODE = 1001;
    private static final int PHOTOS_PERMISSIONS_REQUEST_CODE = 2001;

    /**
     * Comes from the activity or from the fragment's getContext() at construction time, and is
     * used for the permission check and for building intents.
     */
    private Context context;
    private AppCompatActivity activity;
    /**
     * A non-null fragment makes it the host for both the permission request and the screen launch,
     * so its own result callbacks receive them; otherwise the activity is used.
     */
    private Fragment mFragment;
    /**
     * In non-legacy mode "qr" selects the QR feature and any other value selects the barcode
     * feature; legacy mode passes the value unchanged.
     */
    private String type;
    /**
     * Starting screen name, "scan" unless startScreen() changes it; only the legacy screen
     * receives it.
     */
    private String inputType = "scan";
    private int applicationType = 1;
    private ResultCallback mResultCallback;
    private CloseCallback mCloseCallback;
    private boolean isManualInputEnabled;
    private boolean useLegacyMode;

    /**
     * Activity-hosted variant: mFragment stays null, so requests and launches go through the
     * activity.
     */
    public RalsatraScanner(AppCompatActivity activity, String type) {
        super();
        this.type = type;
        this.activity = activity;
        this.context = activity;
        isManualInputEnabled = false;
        useLegacyMode = false;
    }

    public void setResultListener(ResultCallback resultCallback){
        mResultCallback = resultCallback;
    }

    public void setOnCloseCallback(CloseCallback closeCallback){
        mCloseCallback = closeCallback;
    }

    public void setApplicationType(int applicationType){
        this.applicationType = applicationType;
    }

    /**
     * Only records the starting screen for the legacy launch; it does not open anything.
     */
    public void startScreen(String inputType){
        this.inputType = inputType;
    }

    /**
     * Fragment-hosted variant: activity stays null, and the context is read now, so the fragment
     * should already be attached.
     */
    public RalsatraScanner(Fragment fragment, String type) {
        super();
        this.type = type;
        this.mFragment = fragment;
        this.context = mFragment.getContext();
        isManualInputEnabled = false;
        useLegacyMode = false;
    }

    /**
     * Opens the screen immediately when permission is already held; otherwise the launch waits for
     * the permission result.
     */
    public void open() {
        checkPermission(Utils.checkCameraPermissions(context));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial or a foreign request code does nothing and fires no callback.
        if (Utils.checkPermissionsGranted(grantResults) && requestCode == PHOTOS_PERMISSIONS_REQUEST_CODE) {
            moveToVinScannerScreen();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(resultCode == Activity.RESULT_OK && requestCode == VISION_DETECT_REQUEST_CODE){
            // Keys under which the scanning screen returns the code, how it was detected and how
            // it was entered.
            String vinCode = data.getStringExtra("vision_detect_vin_code_extra");
            String detectType = data.getStringExtra("vision_detect_type_detect_extra");
            String enterType = data.getStringExtra("vision_detect_type_enter_extra");

            // The result is delivered only when all three extras are present and a listener is
            // set; otherwise an OK result is silently dropped.
            if(vinCode != null && detectType != null && enterType != null && this.mResultCallback != null){
                this.mResultCallback.result(vinCode, detectType, enterType);
            }
        } else if(resultCode == Activity.RESULT_CANCELED){
            if(mCloseCallback != null){
                mCloseCallback.onClose();
            }
        }
    }

    private void checkPermission(boolean permission) {
        if(permission){
            moveToVinScannerScreen();
        } else {
            requestCameraPermissions();
        }
    }

    private void requestCameraPermissions(){
        if(mFragment != null){
            Utils.requestCameraPermissions(mFragment, PHOTOS_PERMISSIONS_REQUEST_CODE);
        } else {
            Utils.requestCameraPermissions(activity, PHOTOS_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Example: with legacy mode off and type "qr", CameraActivity receives a QRCodeFeature and the
     * manual-entry flag; with legacy mode on, ProcessingVinActivity receives the type, the
     * application type, the start screen and the same flag.
     */
    private void moveToVinScannerScreen(){
        Intent intent;
        if(!useLegacyMode){
            intent = new Intent(context, CameraActivity.class);
            intent.putExtra("scanner_feature", type.equals("qr") ? new QRCodeFeature() : new BarcodeFeature());
            intent.putExtra(IS_MANUAL_ENTER_ENABLED, isManualInputEnabled);
        } else{
            intent = new Intent(context, ProcessingVinActivity.class);
            intent.putExtra(EXTRA_SCANNER_TYPE, type);
            intent.putExtra(EXTRA_APP_TYPE, applicationType);
            intent.putExtra(START_SCREEN, inputType);
            intent.putExtra(IS_MANUAL_ENTER_ENABLED, isManualInputEnabled);
        }

        startActivityForResult(intent);
    }

    /**
     * Starting from the fragment sends the result to the fragment's onActivityResult, which must
     * then forward it to this object.
     */
    private void startActivityForResult(Intent intent){
        if(mFragment != null){
            mFragment.startActivityForResult(intent, VISION_DETECT_REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, VISION_DETECT_REQUEST_CODE);
        }
    }

    public boolean isManualInputEnabled() {
        return isManualInputEnabled;
    }

    /**
     * Sent to both screens as IS_MANUAL_ENTER_ENABLED; it is read when open() launches.
     */
    public void setManualInputEnabled(boolean manualInputEnabled) {
        isManualInputEnabled = manualInputEnabled;
    }

    public boolean isUseLegacyMode() {
        return useLegacyMode;
    }

    /**
     * Switches between CameraActivity (false, the default) and ProcessingVinActivity (true) on the
     * next launch.
     */
    public void setUseLegacyMode(boolean useLegacyMode) {
        this.useLegacyMode = useLegacyMode;
    }
}
