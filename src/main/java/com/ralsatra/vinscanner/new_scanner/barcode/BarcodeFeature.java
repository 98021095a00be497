/*
 * Configures a scanner that runs only barcode detection and draws VinCodeOverlay over the preview.
 * Its only parcelled state is the validator kept by ScannerFeature, so it passes through an Intent
 * without losing anything.
 */
package com.ralsatra.vinscanner.new_scanner.barcode;

import android.os.Parcel;

import com.ralsatra.vinscanner.new_scanner.base.data.ScannerFeature;
import com.ralsatra.vinscanner.new_scanner.base.data.UseCaseType;
import com.ralsatra.vinscanner.new_scanner.base.view.Overlay;
import com.ralsatra.vinscanner.new_scanner.vin.VinCodeOverlay;

public class BarcodeFeature extends ScannerFeature {

    public BarcodeFeature() {}

    protected BarcodeFeature(Parcel in) {
        super(in);
    }

    @Override
    public String[] getTypes() {
        return new String[]{
                UseCaseType.BARCODE
        };
    }

    @Override
    public Class<? extends Overlay> getOverlay() {
        return VinCodeOverlay.class;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Rebuilds the feature on the receiving side through the Parcel constructor. That constructor
     * reads the validator in the same order that writeToParcel wrote it.
     */
    public static final Creator<ScannerFeature> CREATOR = new Creator<ScannerFeature>() {
        @Override
        public BarcodeFeature createFromParcel(Parcel in) {
            return new BarcodeFeature(in);
        }

        @Override
        public BarcodeFeature[] newArray(int size) {
            return new BarcodeFeature[size];
        }
    };
}
