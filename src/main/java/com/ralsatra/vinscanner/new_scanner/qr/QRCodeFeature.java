/*
 * Declares the scanner feature for QR codes. It reports the single type string "qr" and names
 * QrCodeOverlay as its overlay. It is rebuilt from a Parcel through CREATOR, and leaves all
 * parceled state to the superclass.
 */
package com.ralsatra.vinscanner.new_scanner.qr;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsatra.vinscanner.new_scanner.base.data.ScannerFeature;
import com.ralsatra.vinscanner.new_scanner.base.view.Overlay;

public class QRCodeFeature extends ScannerFeature {

    public QRCodeFeature() {
    }

    protected QRCodeFeature(Parcel in) {
        super(in);
    }

    /**
     * CREATOR returns the subclass, so an unparceled feature comes back as a QRCodeFeature and not
     * as a bare ScannerFeature.
     */
    public static final Parcelable.Creator<ScannerFeature> CREATOR = new Parcelable.Creator<ScannerFeature>() {
        public QRCodeFeature createFromParcel(Parcel in) {
            return new QRCodeFeature(in);
        }

        public QRCodeFeature[] newArray(int size) {
            return new QRCodeFeature[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }

    @Override
    public String[] getTypes() {
        return new String[]{"qr"};
    }

    @Override
    public Class<? extends Overlay> getOverlay() {
        return QrCodeOverlay.class;
    }
}
