/*
 * Draws a scanning overlay: the whole canvas is darkened, then a rectangular window is cut back to
 * transparent with CLEAR-mode paint. A thin cleared stroke is run along the window edge, and
 * finally the subclass's draw hook adds its own marks. The canvas and rectangle are kept in fields
 * only for the length of one drawView call, so the private helpers can share them.
 */
package com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.new_scanner.Utils;

public abstract class Drawer {

    /**
     * Stroke width used for the cleared edge line drawn by the cutter helpers.
     */
    private static final int WIDTH_CONTOUR = 3;
    private static final int ADDITIONAL_VALUE_VERTICAL = 30;
    private static final int ADDITIONAL_VALUE_HORIZONTAL = 1;

    private Context context;
    private Rect transparentRect;
    private Canvas canvas;

    public Drawer(Context context) {
        this.context = context;
    }

    /**
     * The order matters: darkening and clearing come first so the subclass's draw paints on top of
     * the open window instead of being covered by the dark fill.
     */
    public void drawView(Rect rect, Canvas canvas) {
        this.canvas = canvas;
        this.transparentRect = rect;
        createDarkLayer();
        createFocusCorners();
        draw(transparentRect, canvas);
    }

    private void createDarkLayer() {
        Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Fills the entire canvas, then CLEAR mode erases the window so it shows whatever is
        // underneath the view.
        canvas.drawColor(Utils.getColor(getContext(),R.color.black_dark_transparent));
        canvas.drawRect(transparentRect, clearPaint);
    }

    private void createFocusCorners() {
        createVerticalCutter();
    }

    private void createVerticalCutter() {
        // The copy is inset one pixel at top and bottom, so the cleared stroke runs just inside
        // those two edges while still sitting on the left and right edges.
        Rect verticalCutter = new Rect(transparentRect);
        verticalCutter.top++;
        verticalCutter.bottom--;
        canvas.drawRect(verticalCutter, createStrokeWithClear());
    }

    private void createHorizontalCutter() {
        Rect horizontalCutter = new Rect(transparentRect);
        horizontalCutter.left += ADDITIONAL_VALUE_VERTICAL;
        horizontalCutter.right -= ADDITIONAL_VALUE_VERTICAL;
        canvas.drawRect(horizontalCutter, createStrokeWithClear());
    }

    private Paint createStrokeWithClear() {
        Paint clearPaint = createStroke(WIDTH_CONTOUR);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return clearPaint;
    }

    /**
     * Returns a fresh stroke-style paint with no color set, so callers choose the color or
     * xfermode themselves.
     */
    public Paint createStroke(int widthLine) {
        Paint stroke = new Paint();
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(widthLine);
        return stroke;
    }


    public Context getContext() {
        return context;
    }

    protected abstract void draw(Rect rect, Canvas canvas);

}
