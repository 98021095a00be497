/*
 * Picks a vision module from the scanner_type intent extra, builds the view model with that
 * module, and keeps the requested screen orientation in line with the module while the activity is
 * in the foreground. On Android 8.1 (O_MR1) and later it drops back to sensor portrait when paused
 * and reapplies the module's orientation on resume.
 */
package com.ralsatra.vinscanner.screen.processingVin;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.ralsatra.vinscanner.BR;
import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.databinding.ActivityProcessingVinBinding;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.VisionModule;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.odometer.OdometerModule;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.qr.QRCodeModule;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.vin.VinModule;
import com.ralsatra.vinscanner.screen.base.activity.BaseActivity;

public class ProcessingVinActivity extends BaseActivity<ActivityProcessingVinBinding, ProcessingActivityVM> {

    private VisionModule module;

    /**
     * Sets module before constructing the view model, because the view model's constructor reads
     * it.
     */
    @Override
    public ProcessingActivityVM onCreate() {
        module = chooseModuleByType(getIntent().getStringExtra("scanner_type"));
        return new ProcessingActivityVM(this, module);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // module is assigned only in onCreate(), so that factory method must have run before this
        // line.
        changeOrientation(module.orientation());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the orientation only when the requested one differs from the module's, which
        // avoids a redundant request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && getRequestedOrientation() != module.orientation()) {
            changeOrientation(module.orientation());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public int getVariable() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_processing_vin;
    }

    @Override
    public boolean isEnableHome() {
        return true;
    }

    public VisionModule getModule() {
        return module;
    }

    public void changeOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    private VisionModule chooseModuleByType(String type) {
        // Null is treated as "vin", and any unrecognised value also falls to default, so "abc"
        // yields a VinModule while "qr" yields a QRCodeModule.
        switch (type == null ? "vin" : type) {
            case "vin":
            default: return new VinModule(this);
            case "odometer": return new OdometerModule(this);
            case "qr": return new QRCodeModule(this);
        }
    }
}
