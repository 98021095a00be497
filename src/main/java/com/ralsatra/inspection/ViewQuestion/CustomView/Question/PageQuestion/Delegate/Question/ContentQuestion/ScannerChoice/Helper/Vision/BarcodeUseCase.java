/*
 * Scans camera frames for barcodes and reports their text. CameraX hands each frame to analyze,
 * which wraps it as an ML Kit InputImage with the frame's rotation and runs it through a scanner
 * built once in the constructor for every barcode format. When a frame yields at least one
 * barcode, their display values are collected in the scanner's order and passed to the listener in
 * a single call. A frame with no barcodes produces no call.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Vision;

import android.annotation.SuppressLint;
import android.media.Image;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarcodeUseCase implements ImageAnalysis.Analyzer {

  private final BarcodeScanner                    scanner;
  private final BarcodeUseCase.OnUseCaseResultListener listener;

  public BarcodeUseCase(
      BarcodeUseCase.OnUseCaseResultListener listener) {
    BarcodeScannerOptions barcodeOptions = new BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
        .build();
    scanner = BarcodeScanning.getClient(barcodeOptions);
    this.listener = listener;
  }

  @SuppressLint("UnsafeOptInUsageError")
  @Override
  public void analyze(@NonNull ImageProxy image) {
    Image scannedImage = image.getImage();
    if (scannedImage != null) {
      InputImage inputImage = InputImage.fromMediaImage(scannedImage,
          image.getImageInfo().getRotationDegrees());
      // The frame is closed once the scan task finishes, whether it succeeded or failed, so
      // CameraX can deliver the next one.
      scanner
          .process(inputImage)
          .addOnCompleteListener(task -> image.close())
              .addOnSuccessListener(
                  barcodes -> {
                    Log.e("TAG", "analyze: " + Arrays.toString(barcodes.toArray()));
                    if (!barcodes.isEmpty()) {
                      List<String> result = new ArrayList<>();
                      for (Barcode barcode : barcodes) {
                        result.add(barcode.getDisplayValue());
                      }
                      listener.onUseCaseResult(result);
                    }
                  });
    }
  }

  /**
   * Receives the display values of one frame's barcodes; the list is never empty, since analyze
   * only calls it for a non-empty result.
   */
  public interface OnUseCaseResultListener {

    void onUseCaseResult(List<String> result);
  }
}
