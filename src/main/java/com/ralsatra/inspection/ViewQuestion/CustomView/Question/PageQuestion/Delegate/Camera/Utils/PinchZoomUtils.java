/*
 * Turns two-finger move events into a zoom level and a centred crop rectangle of the sensor's
 * active array. It sets that rectangle as the builder's crop region and restarts the repeating
 * request. The level and the last finger distance carry over between events, so one instance must
 * see the whole gesture. resetZoom returns to level 1 and the full array.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Utils;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.view.MotionEvent;

/**
 * Two-finger zoom for Camera2: the distance between the fingers moves the zoom level between 1 and
 * the sensor's maximum digital zoom, applied as a centred crop of the active array.
 */
public class PinchZoomUtils {

    private static final float ZOOM_STEP = 0.05f;

    private final Rect activeArray;
    private final float maxZoom;

    private float zoomLevel = 1f;
    /**
     * Zero means no distance has been recorded yet, so the next two-finger event only records one.
     */
    private float fingerSpacing = 0;
    private Rect zoom;

    public PinchZoomUtils(CameraCharacteristics characteristics) {
        activeArray = characteristics == null ? null :
                characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        final Float max = characteristics == null ? null :
                characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        maxZoom = max == null ? 1f : max;
        resetZoom();
    }

    public void resetZoom() {
        zoomLevel = 1f;
        fingerSpacing = 0;
        zoom = activeArray;
    }

    /**
     * The crop region of the current zoom level (the whole active array at level 1).
     */
    public Rect getZoom() {
        return zoom;
    }

    public boolean processPinchZoom(MotionEvent event, CaptureRequest.Builder builder, CameraCaptureSession session) {
        // Dropping to one finger clears the stored distance, so a later pinch doesn't compare
        // against the end of the last one. The event is still reported as consumed.
        if (activeArray == null || event.getPointerCount() < 2) {
            fingerSpacing = 0;
            return true;
        }

        final float spacing = spacing(event);
        // Each event moves the level by the same fixed step, however far the fingers moved. For
        // example, from 1.00, three events with growing distance give 1.15, capped at maxZoom.
        if (fingerSpacing != 0) {
            if (spacing > fingerSpacing)
                zoomLevel = Math.min(maxZoom, zoomLevel + ZOOM_STEP);
            else if (spacing < fingerSpacing)
                zoomLevel = Math.max(1f, zoomLevel - ZOOM_STEP);
        }
        fingerSpacing = spacing;

        // Example: a 4000x3000 array at level 2 gives a 2000x1500 crop with left 1000 and top 750,
        // so the rectangle is (1000, 750, 3000, 2250).
        final int cropWidth = (int) (activeArray.width() / zoomLevel);
        final int cropHeight = (int) (activeArray.height() / zoomLevel);
        final int left = (activeArray.width() - cropWidth) / 2;
        final int top = (activeArray.height() - cropHeight) / 2;
        zoom = new Rect(left, top, left + cropWidth, top + cropHeight);

        if (builder != null) {
            builder.set(CaptureRequest.SCALER_CROP_REGION, zoom);
            try {
                if (session != null)
                    session.setRepeatingRequest(builder.build(), null, null);
            } catch (IllegalStateException | CameraAccessException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private float spacing(MotionEvent event) {
        final float x = event.getX(0) - event.getX(1);
        final float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
