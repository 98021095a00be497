/*
 * Draws a red horizontal guide line through the middle of the scan window, with a small hollow red
 * square at its center. The square is built by stacking three centered squares: a cleared one, a
 * red one and a smaller cleared one, which leaves a red ring with a transparent gap around it.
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

public class VinDrawer extends Drawer {

    private static final int SIZE_IN_RED_CUBE = 4;
    /**
     * Half-sizes of the three stacked squares: the cleared outer square spans 24 px, the red
     * square 16 px and the cleared inner square 8 px, so the ring is 4 px thick with a 4 px gap on
     * each side.
     */
    private static final int SIZE_RED_CUBE = 8;
    private static final int SIZE_OUT_RED_CUBE = 12;
    private static final int WIDTH_FOCUS_LINE = 4;
    private float centerHorizontal;
    private float centerVertical;
    private Canvas canvas;
    private Rect transparentRect;

    public VinDrawer(Context context) {
        super(context);
    }

    @Override
    public void draw(Rect rect, Canvas canvas) {
        this.canvas = canvas;
        this.transparentRect = rect;
        createRedComposition();
    }

    private void createRedComposition() {
        // The sums are divided as integers before being stored as floats, so an odd sum loses its
        // half pixel.
        centerVertical = (transparentRect.bottom + transparentRect.top) / 2;
        centerHorizontal = (transparentRect.left + transparentRect.right) / 2;
        Paint redPaint = new Paint();
        redPaint.setStrokeWidth(WIDTH_FOCUS_LINE);
        redPaint.setColor(Utils.getColor(getContext(), R.color.red));

        canvas.drawLine(transparentRect.left, centerVertical, transparentRect.right, centerVertical, redPaint);
        // The order is required: the outer clear breaks the red line around the center, the red
        // square fills that gap, and the inner clear hollows it out. For a center of (300, 250),
        // the clear spans x 288..312, the red 292..308 and the inner clear 296..304.
        createRect(createClearPaint(), SIZE_OUT_RED_CUBE);
        createRect(redPaint, SIZE_RED_CUBE);
        createRect(createClearPaint(), SIZE_IN_RED_CUBE);
    }

    /**
     * Fills the square because a new Paint defaults to FILL style; the stroke width set on the red
     * paint only affects the line.
     */
    private void createRect(Paint paint, int size){
        canvas.drawRect(centerHorizontal - size, centerVertical - size, centerHorizontal + size, centerVertical + size, paint);
    }

    private Paint createClearPaint() {
        Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return clearPaint;
    }
}
