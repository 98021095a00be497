/*
 * Dims the canvas with translucent black, cuts a fully transparent centered square out of it and
 * strokes white L-shaped brackets at the square's corners. When the canvas size changes, draw
 * reruns the calculate steps in a fixed order because each one reads fields the previous step set:
 * side, then bracket length, margins, rectangle and path.
 */
package com.ralsatra.vinscanner.new_scanner.qr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.ralsatra.vinscanner.new_scanner.base.view.Overlay;

public class QrCodeOverlay extends Overlay {
    /**
     * Alpha of the dimming color, out of 255; at 180 the area outside the square stays partly
     * see-through.
     */
    private static final int OVERLAY_ALPHA = 180;
    private static final float FRAME_WIDTH = 5.F;
    private static final float FRAME_SIDE_PERCENT = .7F;
    private static final float FRAME_LINE_PERCENT = .2F;

    /**
     * Last canvas size seen. Both start at 0, so the first draw on any non-empty canvas triggers
     * the calculation.
     */
    private int width;
    private int height;
    private int side;
    private int frameMarginHorizontal;
    private int frameMarginVertical;
    private int frameLine;
    private Paint transparentPaint;
    private Rect frameRect = new Rect();
    private Path framePath = new Path();
    private Paint framePaint = new Paint();

    public QrCodeOverlay() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(FRAME_WIDTH);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeCap(Paint.Cap.ROUND);
        transparentPaint = new Paint();
        transparentPaint.setStyle(Paint.Style.FILL);
        transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void draw(Canvas canvas) {
        // The geometry is recalculated only when the canvas size changes; every draw paints it.
        if (isSizeChanged(canvas.getWidth(), canvas.getHeight())) {
            width = canvas.getWidth();
            height = canvas.getHeight();
            // Worked example for a 1080x1920 canvas: the side is 756, the bracket length is 151,
            // the margins are 162 and 582, and the rectangle is (162, 582, 918, 1338).
            calculateSide();
            calculateLine();
            calculateMargins();
            calculateFrameRect();
            calculateFramePath();
        }
        drawOverlay(canvas);
        drawFrame(canvas);
    }

    private boolean isSizeChanged(int width, int height) {
        return (this.width != width || this.height != height);
    }

    private void calculateSide() {
        // Using the shorter canvas edge keeps the square inside the canvas in both orientations.
        side = (int) (FRAME_SIDE_PERCENT * Math.min(width, height));
    }

    private void calculateLine() {
        frameLine = (int) (FRAME_LINE_PERCENT * side);
    }

    private void calculateMargins() {
        frameMarginHorizontal = (width - side) / 2;
        frameMarginVertical = (height - side) / 2;
    }

    private void calculateFrameRect() {
        frameRect.set(frameMarginHorizontal, frameMarginVertical,
                frameMarginHorizontal + side, frameMarginVertical + side);
    }

    private void calculateFramePath() {
        // reset drops the previous brackets, so a size change leaves no old corners in the path.
        // Each moveTo starts a separate subpath, so the four corners are not joined by lines.
        framePath.reset();
        //left top corner
        framePath.moveTo(frameRect.left, frameRect.top + frameLine);
        framePath.lineTo(frameRect.left, frameRect.top);
        framePath.rLineTo(frameLine, 0);
        //right top corner
        framePath.moveTo(frameRect.right - frameLine, frameRect.top);
        framePath.lineTo(frameRect.right, frameRect.top);
        framePath.rLineTo(0, frameLine);
        //right bottom corner
        framePath.moveTo(frameRect.right, frameRect.bottom - frameLine);
        framePath.lineTo(frameRect.right, frameRect.bottom);
        framePath.rLineTo(-frameLine, 0);
        //left bottom corner
        framePath.moveTo(frameRect.left + frameLine, frameRect.bottom);
        framePath.lineTo(frameRect.left, frameRect.bottom);
        framePath.rLineTo(0, -frameLine);
    }

    private void drawOverlay(Canvas canvas) {
        canvas.drawColor(Color.argb(OVERLAY_ALPHA, 0, 0, 0));
        // The CLEAR transfer mode erases the dimming inside the rectangle to fully transparent
        // pixels instead of painting over it.
        canvas.drawRect(frameRect, transparentPaint);
    }

    private void drawFrame(Canvas canvas) {
        canvas.drawPath(framePath, framePaint);
    }
}
