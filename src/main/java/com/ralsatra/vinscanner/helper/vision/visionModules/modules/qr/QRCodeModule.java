/*
 * Configures the QR scanning mode. It supplies a parser, a QR drawer, the toolbar title, the type
 * key, and the size, manual-entry and orientation values that the base module type declares.
 */
package com.ralsatra.vinscanner.helper.vision.visionModules.modules.qr;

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

public class QRCodeModule extends VisionModule {


    public QRCodeModule(Context context) {
        super(context);
    }

    @Override
    public VisionParser initParser() {
        // Unlike the odometer and VIN parsers, this parser is built without a context.
        return new QRCodeParser();
    }

    @Override
    public int title() {
        return R.string.scan_toolbar_qr_title;
    }

    @Override
    public String type() {
        return ScannerType.QR;
    }

    @Override
    public Drawer drawer() {
        return new QRCodeDrawer(getContext());
    }

    @Override
    public List<String> detectTypes() {
        // Requests barcode detection only, with no text recognition.
        return Arrays.asList("barcode");
    }

    @Override
    public float percentHeight() {
        // The height and width fractions are 0.4 and 0.6, so this box is larger than the
        // odometer's 0.10 by 0.25.
        return 0.4f;
    }

    @Override
    public float percentWidth() {
        return 0.6f;
    }

    @Override
    public boolean hasManual() {
        return false;
    }

    @Override
    public int orientation() {
        // Locks portrait but lets the sensor pick either portrait direction.
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
