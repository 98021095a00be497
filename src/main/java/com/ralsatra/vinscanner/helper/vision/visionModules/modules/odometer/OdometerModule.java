/*
 * Configures the odometer scanning mode. It supplies a context-holding parser that filters
 * recognized text, an odometer overlay drawer, the toolbar title, the type key, and the size,
 * manual-entry and orientation values that the base module type declares.
 */
package com.ralsatra.vinscanner.helper.vision.visionModules.modules.odometer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Parcel;

import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer;
import com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.OdometerDrawer;
import com.ralsatra.vinscanner.helper.vision.visionModules.ScannerType;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.VisionModule;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.VisionParser;

import java.util.Arrays;
import java.util.List;

public class OdometerModule extends VisionModule {


    public OdometerModule(Context context) {
        super(context);
    }

    @Override
    public VisionParser initParser() {
        return new OdometerParser(getContext());
    }

    @Override
    public List<String> detectTypes() {
        // Requests text detection only; no barcode detection is asked for in this mode.
        return Arrays.asList("text");
    }

    @Override
    public int title() {
        return R.string.scan_toolbar_odometer_title;
    }

    @Override
    public String type() {
        return ScannerType.ODOMETER;
    }

    @Override
    public Drawer drawer() {
        return new OdometerDrawer(getContext());
    }

    @Override
    public float percentHeight() {
        // The height and width values are fractions of one, here 0.10 and 0.25, which is the
        // smallest box of the three modules.
        return 0.10f;
    }

    @Override
    public float percentWidth() {
        return 0.25f;
    }

    @Override
    public boolean hasManual() {
        return false;
    }

    @Override
    public int orientation() {
        // Locks landscape but lets the sensor pick either landscape direction.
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
