/*
 * Dims the canvas with translucent black, cuts a fully transparent band through its middle and
 * strokes white L-shaped brackets at the band's corners. When the canvas size changes, draw reruns
 * the calculate steps in a fixed order because each one reads fields the previous step set: both
 * sides, then bracket length, margins, rectangle and path.
 */
package com.ralsatra.vinscanner.new_scanner.vin;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.ralsatra.vinscanner.new_scanner.base.view.Overlay;

public class VinCodeOverlay extends Overlay {
    private static final int OVERLAY_ALPHA = 180;
    private static final float FRAME_WIDTH = 5.F;
    /**
     * The band spans the full canvas width and 30% of its height. The horizontal margin therefore
     * comes out as 0, and the left and right brackets lie on the canvas edges.
     */
    private static final float FRAME_HORIZONTAL_SIDE_PERCENT = 1.F;
    private static final float FRAME_VERTICAL_SIDE_PERCENT = .3F;
    private static final float FRAME_LINE_PERCENT = .2F;

    /**
     * Last canvas size seen. Both start at 0, so the first draw on any non-empty canvas triggers
     * the calculation.
     */
    private int width;
    private int height;
    private int frameMarginHorizontal;
    private int frameMarginVertical;
    private int horizontalSide;
    private int verticalSide;
    private int frameLine;
    private Paint transparentPaint;
    private Rect frameRect = new Rect();
    private Path framePath = new Path();
    private Paint framePaint = new Paint();

    public VinCodeOverlay() {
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
            // Worked example for a 1080x1920 canvas: the sides are 1080 and 576, the bracket
            // length is 115, the margins are 0 and 672, and the rectangle is (0, 672, 1080, 1248).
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
        horizontalSide = (int) (FRAME_HORIZONTAL_SIDE_PERCENT * width);
        verticalSide = (int) (FRAME_VERTICAL_SIDE_PERCENT * height);
    }

    private void calculateLine() {
        // Bracket arms take 20% of the shorter band side, so two arms on one edge never meet even
        // on a thin band. On a 1080 by 576 band the shorter side is the height.
        frameLine = (int) (FRAME_LINE_PERCENT * Math.min(horizontalSide, verticalSide));
    }

    private void calculateMargins() {
        frameMarginHorizontal = (width - horizontalSide) / 2;
        frameMarginVertical = (height - verticalSide) / 2;
    }

    private void calculateFrameRect() {
        frameRect.set(frameMarginHorizontal, frameMarginVertical,
                frameMarginHorizontal + horizontalSide, frameMarginVertical + verticalSide);
    }

    private void calculateFramePath() {
        // reset drops the previous brackets. Each moveTo starts a separate subpath, so the four
        // corners are not joined by lines.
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
