/*
 * Draws a white five-pixel outline around the scan window, then erases the middle of each side
 * with CLEAR strokes so that only corner brackets remain. The cutter strokes use the same width as
 * the outline, so they fully cover it where they overlap.
 */
package com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.ralsatra.vinscanner.new_scanner.Utils;

public class QRCodeDrawer extends Drawer {

    private static final int WIDTH_CONTOUR = 5;
    /**
     * Length of each corner bracket arm in pixels, measured from the corner.
     */
    private static final int ADDITIONAL_VALUE = 30;
    private Canvas canvas;
    private Rect transparentRect;

    public QRCodeDrawer(Context context) {
        super(context);
    }

    @Override
    public void draw(Rect rect, Canvas canvas) {
        this.canvas = canvas;
        this.transparentRect = rect;
        createContour();
        // Both cutters must be drawn after the contour, because they erase parts of it.
        createCutter(true);
        createCutter(false);
    }

    private void createContour() {
        Path contour = new Path();
        contour.reset();
        contour.addRect(transparentRect.left,transparentRect.top, transparentRect.right,transparentRect.bottom, Path.Direction.CW);
        Paint strokePaint = createStroke(WIDTH_CONTOUR);
        strokePaint.setColor(Utils.getColor(getContext(),android.R.color.white));
        canvas.drawPath(contour,strokePaint);
    }

    /**
     * In the horizontal case, the rectangle's top and bottom edges are narrowed by 30 pixels on
     * each side. For a window spanning x 100..500, the white outline survives on the top and
     * bottom only over 100..130 and 470..500. The vertical case does the same for the left and
     * right edges. Each cutter's other two edges fall inside the window, which the base class has
     * already cleared.
     */
    private void createCutter(boolean isHorizontal) {
        Rect cutter = new Rect(transparentRect);
        if(isHorizontal){
            cutter.left += ADDITIONAL_VALUE;
            cutter.right -= ADDITIONAL_VALUE;
        } else {
            cutter.top += ADDITIONAL_VALUE;
            cutter.bottom -= ADDITIONAL_VALUE;
        }
        canvas.drawRect(cutter, createStrokeWithClear());
    }

    private Paint createStrokeWithClear() {
        Paint clearPaint = createStroke(WIDTH_CONTOUR);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return clearPaint;
    }


}
