// Stand-in for Play Services Vision's BarcodeDetector (not served): decodes with ZXing through
// stubs.recognizers.Decoders, limited to the formats asked for.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.EnumSet;
import java.util.Map;

import stubs.recognizers.Decoders;

public final class BarcodeDetector extends Detector<Barcode> {
    private static final Map<BarcodeFormat, Integer> FORMATS = Map.ofEntries(
            Map.entry(BarcodeFormat.CODE_128, Barcode.CODE_128), Map.entry(BarcodeFormat.CODE_39, Barcode.CODE_39),
            Map.entry(BarcodeFormat.CODE_93, Barcode.CODE_93), Map.entry(BarcodeFormat.CODABAR, Barcode.CODABAR),
            Map.entry(BarcodeFormat.DATA_MATRIX, Barcode.DATA_MATRIX), Map.entry(BarcodeFormat.EAN_13, Barcode.EAN_13),
            Map.entry(BarcodeFormat.EAN_8, Barcode.EAN_8), Map.entry(BarcodeFormat.ITF, Barcode.ITF),
            Map.entry(BarcodeFormat.QR_CODE, Barcode.QR_CODE), Map.entry(BarcodeFormat.UPC_A, Barcode.UPC_A),
            Map.entry(BarcodeFormat.UPC_E, Barcode.UPC_E), Map.entry(BarcodeFormat.PDF_417, Barcode.PDF417),
            Map.entry(BarcodeFormat.AZTEC, Barcode.AZTEC));
    private final EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);

    private BarcodeDetector(int formatMask) {
        for (Map.Entry<BarcodeFormat, Integer> e : FORMATS.entrySet())
            if (formatMask == Barcode.ALL_FORMATS || (formatMask & e.getValue()) != 0) formats.add(e.getKey());
    }

    /**
     * The rotation in the frame metadata is not applied, and isOperational is always true, unlike
     * Play Services Vision, which can report not operational until its native library is
     * available.
     */
    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        Frame.Metadata m = frame.getMetadata();
        Decoders.Luminance grey = Decoders.Luminance.fromPlane(frame.getGrayscaleImageData(), m.getWidth(), 1, m.getWidth(), m.getHeight());
        SparseArray<Barcode> found = new SparseArray<>();
        for (Result r : Decoders.barcodes(grey, formats, true)) {
            Barcode b = new Barcode();
            b.format = FORMATS.getOrDefault(r.getBarcodeFormat(), 0);
            b.rawValue = r.getText();
            b.displayValue = r.getText();
            b.setBoundingBox(Decoders.bounds(r));
            found.append(found.size(), b);
        }
        return found;
    }

    public static class Builder {
        private int formats = Barcode.ALL_FORMATS;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
