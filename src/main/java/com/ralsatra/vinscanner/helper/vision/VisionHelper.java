/*
 * Builds a back-facing camera source whose frames feed one combined detector, made of a barcode
 * detector and/or a text recognizer depending on the requested detection types. Each detector is
 * wrapped in a ConstraintAreaDetector, so a preview/primary rectangle pair can be forwarded to it
 * later through setRect. Detection results go through the VisionParser, and a non-empty parsed
 * value is reported to the VisionDetectedCallback along with the detection type. setDetectTypes
 * must be called before createCameraSource, and createCameraSource before getCameraSource, setRect
 * or turnFlash can do anything useful.
 */
package com.ralsatra.vinscanner.helper.vision;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.WindowManager;

import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.VisionParser;
import com.ralsatra.vinscanner.new_scanner.Utils;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiDetector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.util.List;

public class VisionHelper {

    private static final float COUNT_FPS = 15.0f;
    /**
     * Share of the display height requested for the preview; for example, a 1080x1920 display asks
     * for a preview of 1080 x (int) 1278.72 = 1278.
     */
    private static final double COEFFICIENT_HEIGHT = 0.666d;

    private Context mContext;
    private WindowManager mWindowManager;

    /**
     * Read only while the detectors are being built; a null list makes createCameraSource throw,
     * and only the entries "barcode" and "text" have any effect.
     */
    private List<String> detectTypes;
    /**
     * Stays null unless "barcode" was among the detect types when createCameraSource ran;
     * mTextDetector behaves the same way for "text".
     */
    private ConstraintAreaDetector<BarcodeDetector, Barcode> mBarcodeDetector;
    private ConstraintAreaDetector<TextRecognizer, TextBlock> mTextDetector;

    private VisionDetectedCallback mVisionDetectedCallback;
    private VisionParser parser;

    private CameraSource mCameraSource;
    private MultiDetector mMultiDetector;

    public VisionHelper(Context context, WindowManager windowManager) {
        mContext = context;
        mWindowManager = windowManager;
    }

    /**
     * The detectors are created here, so changing the detect types or the parser affects which
     * detectors exist only if it happens before this call. The parser is read per detection, so it
     * can still be set afterwards.
     */
    public void createCameraSource() {
        DisplayMetrics display = Utils.getSizeDisplay(mWindowManager);
        mMultiDetector = createMultiDetector();
        // The sizes and frame rate are requests, so the camera may end up with different values.
        mCameraSource = new CameraSource.
                Builder(mContext, mMultiDetector)
                .setRequestedPreviewSize(display.widthPixels, (int) (display.heightPixels * COEFFICIENT_HEIGHT))
                .setRequestedFps(COUNT_FPS)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                .build();
    }

    public CameraSource getCameraSource() {
        return mCameraSource;
    }

    public void setVisionDetectedCallback(VisionDetectedCallback visionDetectedCallback) {
        mVisionDetectedCallback = visionDetectedCallback;
    }

    /**
     * Every field is null-checked, so this can run even if createCameraSource was never called.
     */
    public void release() {
        if (mCameraSource != null) mCameraSource.release();
        if (mMultiDetector != null) mMultiDetector.release();
        if (mBarcodeDetector != null) mBarcodeDetector.release();
        if (mTextDetector != null) mTextDetector.release();
    }

    /**
     * A null previewRect makes the whole call a no-op, while primaryRect is passed on unchecked;
     * only the detectors that were actually created receive the rectangles.
     */
    public void setRect(Rect previewRect, Rect primaryRect) {
        if (previewRect != null) {
            if (mBarcodeDetector != null) mBarcodeDetector.setRect(previewRect, primaryRect);
            if (mTextDetector != null) mTextDetector.setRect(previewRect, primaryRect);
        }
    }


    public void setParser(VisionParser parser) {
        this.parser = parser;
    }

    public void setDetectTypes(List<String> typeList) {
        detectTypes = typeList;
    }

    /*
     * Detector
     */

    private MultiDetector createMultiDetector() {
        // Barcode is added before text, which is the order the two wrapped detectors are
        // registered in the combined detector.
        MultiDetector.Builder multiBuilder = new MultiDetector.Builder();
        addBarcode(multiBuilder);
        addText(multiBuilder);

        return multiBuilder.build();
    }

    private void addBarcode(MultiDetector.Builder builder) {
        if (detectTypes.contains("barcode")) {
            mBarcodeDetector = createBarcodeDetector();
            builder.add(mBarcodeDetector);
        }
    }

    private void addText(MultiDetector.Builder builder) {
        if (detectTypes.contains("text")) {
            mTextDetector = createTextDetector();
            // The added detector is the wrapper, not the raw recognizer, so the area constraint
            // sits in front of recognition.
            if (mTextDetector != null) {
                builder.add(mTextDetector);
            }
        }
    }

    private ConstraintAreaDetector<BarcodeDetector, Barcode> createBarcodeDetector() {
        BarcodeDetector barcodeDetector = new BarcodeDetector
                .Builder(mContext)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // This only warns the user; a detector that is not operational is still wrapped and
        // registered.
        showDialogIfNotOperational(barcodeDetector);
        ConstraintAreaDetector<BarcodeDetector, Barcode> constraintAreaDetector = new ConstraintAreaDetector<>(barcodeDetector);
        constraintAreaDetector.setProcessor(new Detector.Processor<Barcode>() {

            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Only the first barcode in the frame is used, so when several are visible at
                // once, the others in that frame are ignored.
                if (barcodes.size() > 0) {
                    Barcode barcode = barcodes.valueAt(0);
                    sendVinCode(barcode.displayValue, "barcode");
                }
            }
        });

        return constraintAreaDetector;
    }

    private ConstraintAreaDetector<TextRecognizer, TextBlock> createTextDetector() {
        TextRecognizer textRecognizer = new TextRecognizer.Builder(mContext).build();
        showDialogIfNotOperational(textRecognizer);
        ConstraintAreaDetector<TextRecognizer, TextBlock> constraintAreaDetector = new ConstraintAreaDetector<>(textRecognizer);
        constraintAreaDetector.setProcessor(new Detector.Processor<TextBlock>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<TextBlock> detections) {
                SparseArray<TextBlock> items = detections.getDetectedItems();
                if (items.size() > 0) {
                    // Unlike the barcode path, every text block is parsed on its own, so a single
                    // frame can trigger the callback several times.
                    for (int i = 0; i < items.size(); i++) {
                        TextBlock textBlock = items.valueAt(i);
                        if (textBlock != null) sendVinCode(textBlock.getValue(), "text");
                    }
                }
            }
        });

        return constraintAreaDetector;
    }

    /**
     * Nothing is reported unless a parser is set. A parse result that comes back empty is dropped,
     * and "scan" is always passed as the source label.
     */
    private void sendVinCode(String vinNumberResult, String detectionType) {
        if (parser != null) {
            String vinCode = parser.parse(vinNumberResult);
            if (mVisionDetectedCallback != null && !vinCode.isEmpty()) {
                mVisionDetectedCallback.visionDetectedVin(vinCode, detectionType, "scan");
            }
        }
    }

    /**
     * Requires createCameraSource to have been called first, because mCameraSource is used without
     * a null check.
     */
    public void turnFlash(boolean status) {
        mCameraSource.setFlashMode(status ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Only shows the dialog and returns; the caller carries on with the detector either way.
     */
    private void showDialogIfNotOperational(Detector detector) {
        if (!detector.isOperational()) {
            Utils.showInfoDialog(mContext, R.string.vision_detected_vin_dialog_check_play_service_title);
        }
    }

}
