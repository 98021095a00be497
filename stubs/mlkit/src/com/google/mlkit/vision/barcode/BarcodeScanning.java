// Stand-in for ML Kit's BarcodeScanning entry point, replacing the library class: the ML Kit
// scanners need Google Play services or native code that can't run here, so the scanner it hands
// out decodes with ZXing (stubs.recognizers.Decoders), honouring the formats the options ask for.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import stubs.recognizers.Decoders;
import stubs.recognizers.Inputs;

public class BarcodeScanning {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "barcode-stand-in");
        t.setDaemon(true);
        return t;
    });
    private static final Map<BarcodeFormat, Integer> FORMATS = Map.ofEntries(
            Map.entry(BarcodeFormat.CODE_128, Barcode.FORMAT_CODE_128), Map.entry(BarcodeFormat.CODE_39, Barcode.FORMAT_CODE_39),
            Map.entry(BarcodeFormat.CODE_93, Barcode.FORMAT_CODE_93), Map.entry(BarcodeFormat.CODABAR, Barcode.FORMAT_CODABAR),
            Map.entry(BarcodeFormat.DATA_MATRIX, Barcode.FORMAT_DATA_MATRIX), Map.entry(BarcodeFormat.EAN_13, Barcode.FORMAT_EAN_13),
            Map.entry(BarcodeFormat.EAN_8, Barcode.FORMAT_EAN_8), Map.entry(BarcodeFormat.ITF, Barcode.FORMAT_ITF),
            Map.entry(BarcodeFormat.QR_CODE, Barcode.FORMAT_QR_CODE), Map.entry(BarcodeFormat.UPC_A, Barcode.FORMAT_UPC_A),
            Map.entry(BarcodeFormat.UPC_E, Barcode.FORMAT_UPC_E), Map.entry(BarcodeFormat.PDF_417, Barcode.FORMAT_PDF417),
            Map.entry(BarcodeFormat.AZTEC, Barcode.FORMAT_AZTEC));

    private BarcodeScanning() {
    }

    @NonNull
    public static BarcodeScanner getClient() {
        return new Scanner(Barcode.FORMAT_ALL_FORMATS, false);
    }

    @NonNull
    public static BarcodeScanner getClient(@NonNull BarcodeScannerOptions options) {
        // Unless zzd() is true or zza() asks for all formats, process returns at most one barcode,
        // the first decoded, whereas ML Kit returns every barcode it finds.
        return new Scanner(options.zza(), options.zzd());
    }

    private static final class Scanner implements BarcodeScanner {
        private final EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        private final boolean all;

        Scanner(int formatMask, boolean allPotential) {
            for (Map.Entry<BarcodeFormat, Integer> e : FORMATS.entrySet())
                if (formatMask == Barcode.FORMAT_ALL_FORMATS || (formatMask & e.getValue()) != 0) formats.add(e.getKey());
            all = allPotential || formatMask == Barcode.FORMAT_ALL_FORMATS;
        }

        @NonNull
        @Override
        public Task<List<Barcode>> process(@NonNull InputImage image) {
            return Tasks.call(WORKER, () -> {
                List<Barcode> barcodes = new ArrayList<>();
                for (Result r : Decoders.barcodes(Inputs.luminance(image), formats, all)) barcodes.add(new Barcode(new Source(r)));
                return barcodes;
            });
        }

        /**
         * MlImage input always fails here, while the ML Kit scanner accepts it.
         */
        @NonNull @Override public Task<List<Barcode>> process(@NonNull MlImage image) { return Tasks.forException(new UnsupportedOperationException("MlImage")); }
        @NonNull @Override public Task<List<Barcode>> process(@NonNull Bitmap bitmap, int rotation) { return process(InputImage.fromBitmap(bitmap, rotation)); }
        @NonNull @Override public Task<List<Barcode>> process(@NonNull Image image, int rotation) { return process(InputImage.fromMediaImage(image, rotation)); }
        @NonNull @Override public Task<List<Barcode>> process(@NonNull Image image, int rotation, @NonNull Matrix matrix) { return process(InputImage.fromMediaImage(image, rotation, matrix)); }
        @NonNull @Override public Task<List<Barcode>> process(@NonNull ByteBuffer buffer, int width, int height, int rotation, int format) { return process(InputImage.fromByteBuffer(buffer, width, height, rotation, format)); }
        @Override public int getDetectorType() { return Detector.TYPE_BARCODE_SCANNING; }
        @NonNull @Override public Feature[] getOptionalFeatures() { return new Feature[0]; }
        @Override public void close() { }
    }

    private static final class Source implements BarcodeSource {
        private final Result result;

        Source(Result result) {
            this.result = result;
        }

        @Override public int getFormat() { return FORMATS.getOrDefault(result.getBarcodeFormat(), Barcode.FORMAT_UNKNOWN); }

        @Override
        public int getValueType() {
            String text = result.getText();
            // Only URL, product or text types come out here; ML Kit also recognises types such as
            // email, phone, contact and Wi-Fi payloads.
            if (text.startsWith("http://") || text.startsWith("https://")) return Barcode.TYPE_URL;
            switch (result.getBarcodeFormat()) {
                case EAN_13: case EAN_8: case UPC_A: case UPC_E: return Barcode.TYPE_PRODUCT;
                default: return Barcode.TYPE_TEXT;
            }
        }

        @Override public Rect getBoundingBox() { return Decoders.bounds(result); }
        /**
         * These structured values are always null here, where ML Kit parses them from the payload.
         */
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return result.getText(); }
        @Override public String getRawValue() { return result.getText(); }
        @Override public byte[] getRawBytes() { return result.getRawBytes(); }

        @Override
        public Point[] getCornerPoints() {
            Rect r = getBoundingBox();
            // Corners are those of the axis-aligned box, so a tilted code does not get its true
            // corners as it does in ML Kit.
            return new Point[]{new Point(r.left, r.top), new Point(r.right, r.top), new Point(r.right, r.bottom), new Point(r.left, r.bottom)};
        }
    }
}
