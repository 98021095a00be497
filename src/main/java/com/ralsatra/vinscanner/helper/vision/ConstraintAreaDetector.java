/*
 * Hands another detector a cropped greyscale frame that holds only the focus area, so nothing
 * outside it is seen. setRect supplies the focus rect and the preview rect, and detect crops each
 * frame with them before forwarding it. isOperational and release go straight to the wrapped
 * detector. Until both rects are set and the preview has a positive size, frames pass through
 * whole.
 */
package com.ralsatra.vinscanner.helper.vision;

import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

/**
 * Wraps a detector so that it only looks at the focus area: the part of the frame under the
 * focus view, given in the coordinates of the preview (primaryRect is the preview itself).
 */
public class ConstraintAreaDetector<D extends Detector<T>, T> extends Detector<T> {

    private final D delegate;
    private Rect previewRect;
    private Rect primaryRect;

    public ConstraintAreaDetector(D delegate) {
        this.delegate = delegate;
    }

    /**
     * Both rects are read again on every detect call, and a null in either one turns cropping off.
     */
    public void setRect(Rect previewRect, Rect primaryRect) {
        this.previewRect = previewRect;
        this.primaryRect = primaryRect;
    }

    @Override
    public SparseArray<T> detect(Frame frame) {
        return delegate.detect(crop(frame));
    }

    @Override
    public boolean isOperational() {
        return delegate.isOperational();
    }

    @Override
    public void release() {
        delegate.release();
        super.release();
    }

    private Frame crop(Frame frame) {
        Rect area = previewRect, whole = primaryRect;
        if (area == null || whole == null || whole.width() <= 0 || whole.height() <= 0) return frame;
        int width = frame.getMetadata().getWidth(), height = frame.getMetadata().getHeight();
        // Moves the focus area into the preview's own coordinates, so (0,0) is the preview's
        // top-left corner.
        Rect r = new Rect(area.left - whole.left, area.top - whole.top, area.right - whole.left, area.bottom - whole.top);
        int ww = whole.width(), wh = whole.height();
        // Each step turns the rect a quarter turn and swaps the preview's width and height to
        // match. For example, a 1000x2000 preview with area (100,500,900,700) at rotation 1
        // becomes (500,100,700,900) in a 2000x1000 space.
        for (int i = 0; i < frame.getMetadata().getRotation(); i++) {
            r = new Rect(r.top, ww - r.right, r.bottom, ww - r.left);
            int t = ww; ww = wh; wh = t;
        }
        // Scales from preview units to frame pixels and clamps to the frame. With a 640x480 frame,
        // the example gives left 500*640/2000=160, right 224, top 100*480/1000=48 and bottom 432,
        // a 64x384 crop.
        int left = clamp(r.left * width / ww, width);
        int right = clamp(r.right * width / ww, width);
        int top = clamp(r.top * height / wh, height);
        int bottom = clamp(r.bottom * height / wh, height);
        // A crop under two pixels in either direction sends the whole frame on instead.
        if (right - left < 2 || bottom - top < 2) return frame;
        ByteBuffer grey = frame.getGrayscaleImageData();
        byte[] out = new byte[(right - left) * (bottom - top)];
        // Copies row by row from the greyscale plane, whose rows are the full frame width long.
        for (int y = top; y < bottom; y++)
            for (int x = left; x < right; x++)
                out[(y - top) * (right - left) + x - left] = grey.get(y * width + x);
        // Keeps the source's format, id, timestamp and rotation, so the wrapped detector still
        // orients its results the same way.
        return new Frame.Builder()
                .setImageData(ByteBuffer.wrap(out), right - left, bottom - top, frame.getMetadata().getFormat())
                .setId(frame.getMetadata().getId())
                .setTimestampMillis(frame.getMetadata().getTimestampMillis())
                .setRotation(frame.getMetadata().getRotation())
                .build();
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }
}
