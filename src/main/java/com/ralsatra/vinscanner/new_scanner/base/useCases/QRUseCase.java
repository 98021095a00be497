/*
 * Runs ML Kit barcode detection, limited to QR codes, on each camera frame and reports their
 * display values. The frame is closed when the detection task completes. On success the listener
 * gets one string per detected code, in the scanner's order, only when at least one code was
 * found.
 */
package com.ralsatra.vinscanner.new_scanner.base.useCases;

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
import java.util.Arrays;
import java.util.List;

public class QRUseCase extends CameraUseCase {

    private final BarcodeScanner scanner;

    public QRUseCase(CameraUseCase.OnUseCaseResultListener listener) {
        super(listener);
        // Limiting the formats to QR means other barcode symbologies in view are not reported.
        BarcodeScannerOptions options = new BarcodeScannerOptions
                .Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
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
                    // Logs every detection result, including empty ones.
                    Log.e("TAG", "analyze: " + Arrays.toString(barcodes.toArray()));
                    if (!barcodes.isEmpty()) {
                        List<String> codes = new ArrayList<>();
                        for (Barcode barcode : barcodes) {
                            // Unlike BarcodeUseCase, no raw-value filter applies here, so every
                            // detected QR code adds its display value.
                            codes.add(barcode.getDisplayValue());
                        }
                        // The list is never empty here, because the surrounding check requires at
                        // least one barcode.
                        getListener().onUseCaseResult(codes);
                    }
                });
        }
    }

}
