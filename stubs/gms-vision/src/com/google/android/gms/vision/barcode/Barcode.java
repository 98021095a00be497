// Stand-in for Play Services Vision's Barcode (not served): the values the legacy scanner reads.
package com.google.android.gms.vision.barcode;

import android.graphics.Rect;

public class Barcode {
    public static final int ALL_FORMATS = 0;
    public static final int CODE_128 = 1;
    public static final int CODE_39 = 2;
    public static final int CODE_93 = 4;
    public static final int CODABAR = 8;
    public static final int DATA_MATRIX = 16;
    public static final int EAN_13 = 32;
    public static final int EAN_8 = 64;
    public static final int ITF = 128;
    public static final int QR_CODE = 256;
    public static final int UPC_A = 512;
    public static final int UPC_E = 1024;
    public static final int PDF417 = 2048;
    public static final int AZTEC = 4096;
    public static final int TEXT = 7;

    public int format;
    /**
     * Stays TEXT for every barcode here, whereas Play Services Vision sets the content type, such
     * as URL.
     */
    public int valueFormat = TEXT;
    public String rawValue;
    public String displayValue;
    private Rect boundingBox = new Rect();

    public Rect getBoundingBox() {
        return boundingBox;
    }

    void setBoundingBox(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }
}
