/*
 * Feeds each camera frame, with its rotation, to an ML Kit barcode scanner set up for all formats.
 * The frame is closed when the detection task completes, whether it succeeded or failed. On
 * success it logs every barcode and keeps the display value of each one whose raw value is
 * non-empty. It passes that list to the listener only when at least one entry remains.
 */
package com.ralsatra.vinscanner.new_scanner.base.useCases;

import android.graphics.Rect;
import android.media.Image;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class BarcodeUseCase extends CameraUseCase {

    private final BarcodeScanner scanner;

    public BarcodeUseCase(CameraUseCase.OnUseCaseResultListener listener) {
        super(listener);
        // Enabling all potential barcodes lets results include barcodes that could not be decoded.
        // The raw-value check below skips those.
        BarcodeScannerOptions options = new BarcodeScannerOptions
                .Builder()
                .enableAllPotentialBarcodes()
                .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
                .build();
        this.scanner = BarcodeScanning.getClient(options);
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        Image mediaImage = image.getImage();

        if (mediaImage != null ) {
            InputImage inputImage = InputImage.fromMediaImage(mediaImage, image.getImageInfo().getRotationDegrees());

            scanner
                .process(inputImage)
                .addOnCompleteListener(result -> image.close()) // release the frame so the analyzer gets the next one
                .addOnSuccessListener(barcodes -> {
                    if (!barcodes.isEmpty()) {
                        Log.e("TAG", "analyze rotation :" + image.getImageInfo().getRotationDegrees());
                        for (Barcode barcode : barcodes) {
                            Rect bounds = barcode.getBoundingBox();
                            Log.e("TAG", "barcode: raw - " + barcode.getRawValue() + ", display - " + barcode.getDisplayValue() + ", type - " + barcode.getValueType() + ", box - " + bounds);
                        }
                        List<String> codes = new ArrayList<>();
                        for (Barcode barcode : barcodes) {
                            // The filter tests the raw value, but the list stores the display
                            // value. For example, three barcodes with raw values "A", "" and null
                            // add only the first one's display value.
                            if (barcode.getRawValue() == null || barcode.getRawValue().isEmpty()) continue;
                            codes.add(barcode.getDisplayValue());
                        }
                        // A frame that contains only empty or undecoded candidates produces no
                        // callback.
                        if (!codes.isEmpty()) {
                            getListener().onUseCaseResult(codes);
                        }
                    }
                });
        }
    }
}
