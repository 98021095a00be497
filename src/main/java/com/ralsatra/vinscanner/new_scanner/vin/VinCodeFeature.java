/*
 * Declares the scanner feature for VIN codes. A newly created instance installs a
 * VinCodeValidator, reports the type strings "barcode" and "text", and names VinCodeOverlay as its
 * overlay. It is rebuilt from a Parcel through CREATOR.
 */
package com.ralsatra.vinscanner.new_scanner.vin;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsatra.vinscanner.new_scanner.base.data.ScannerFeature;
import com.ralsatra.vinscanner.new_scanner.base.view.Overlay;

public class VinCodeFeature extends ScannerFeature {

    public VinCodeFeature() {
        super();
        setValidator(new VinCodeValidator());
    }

    /**
     * This constructor sets no validator itself; whatever the instance holds after unparceling
     * comes from the superclass reading the Parcel.
     */
    protected VinCodeFeature(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ScannerFeature> CREATOR = new Parcelable.Creator<ScannerFeature>() {
        public VinCodeFeature createFromParcel(Parcel in) {
            return new VinCodeFeature(in);
        }

        public VinCodeFeature[] newArray(int size) {
            return new VinCodeFeature[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }

    @Override
    public String[] getTypes() {
        return new String[]{"barcode", "text"};
    }

    @Override
    public Class<? extends Overlay> getOverlay() {
        return VinCodeOverlay.class;
    }
}
