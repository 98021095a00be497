package com.ralsatra.vinscanner.new_scanner.base.view;

import android.graphics.Canvas;

/**
 * Drawing laid over the camera preview by OverlayView.
 */
public abstract class Overlay {

    public abstract void draw(Canvas canvas);

    /**
     * Creates the overlay through its no-argument constructor; null when that fails.
     */
    public static Overlay getInstance(Class<? extends Overlay> overlayClass) {
        try {
            return overlayClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
