/*
 * Configures the VIN scanning mode. It pairs the VIN parser with the QR drawer and requests both
 * text and barcode detection, so the parser can receive strings from either kind of detection.
 */
package com.ralsatra.vinscanner.helper.vision.visionModules.modules.vin;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Parcel;

import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer;
import com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.QRCodeDrawer;
import com.ralsatra.vinscanner.helper.vision.visionModules.ScannerType;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.VisionModule;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.VisionParser;

import java.util.Arrays;
import java.util.List;

public class VinModule extends VisionModule {


    public VinModule(Context context) {
        super(context);
    }

    @Override
    public VisionParser initParser() {
        // The parser gets the module's context because it reads its regex and empty-string values
        // from resources and passes the context to VIN validation.
        return new VinParser(getContext());
    }


    @Override
    public int title() {
        return R.string.scan_toolbar_vin_title;
    }

    @Override
    public String type() {
        return ScannerType.VIN;
    }

    @Override
    public Drawer drawer() {
        // Uses the same QRCodeDrawer as the QR module.
        return new QRCodeDrawer(getContext());
    }

    @Override
    public List<String> detectTypes() {
        return Arrays.asList("text", "barcode");
    }

    @Override
    public float percentHeight() {
        return 0.3f;
    }

    @Override
    public float percentWidth() {
        // A width of 1.0 is the widest of the three modules, and it is paired here with a height
        // of 0.3.
        return 1.0f;
    }

    @Override
    public boolean hasManual() {
        // Of the three modules, only this one returns true for hasManual.
        return true;
    }

    @Override
    public int orientation() {
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
