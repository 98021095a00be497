/*
 * Draws a square frame of white corner brackets marking a scan area over whatever lies behind this
 * view. The first draw at a non-zero size, and each draw at a new canvas size, recomputes the
 * geometry. The steps run in a fixed order because each reads fields set by the one before: side,
 * then bracket length, then margins, then rectangle, then path. Every draw then strokes the cached
 * path.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Vision;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ScanContourView extends View {

  /**
   * Bracket leg length, as a fraction of the frame side.
   */
  private static final float FRAME_LINE_PERCENT = 0.1f;
  /**
   * Frame side, as a fraction of the canvas's shorter dimension.
   */
  private static final float FRAME_SIDE_PERCENT = 0.9f;
  private static final float FRAME_WIDTH        = 5f;
  private static final int OVERLAY_ALPHA = 180;
  /**
   * Canvas size at the last geometry rebuild; onDraw compares against these to decide whether to
   * recompute.
   */
  private int width;
  private int height;
  private int side;
  private int frameLine;
  private int frameMarginHorizontal;
  private int frameMarginVertical;

  private Paint transparentPaint;
  private Paint framePaint;

  private Path framePath;

  private Rect frameRect;
  public ScanContourView(Context context) {
    super(context);
    init();
  }

  public ScanContourView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ScanContourView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    frameRect = new Rect();
    framePath = new Path();
    framePaint = new Paint();
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setStrokeWidth(FRAME_WIDTH);
    framePaint.setColor(Color.WHITE);
    framePaint.setStrokeCap(Paint.Cap.ROUND);
    transparentPaint = new Paint();
    transparentPaint.setStyle(Paint.Style.FILL);
    transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Geometry is rebuilt only when the canvas size differs from the last one, and the frame is
    // drawn on every pass. The first draw at a non-zero size always rebuilds, since width and
    // height start at 0.
    if (isSizeChanged(canvas.getWidth(), canvas.getHeight())) {
      width = canvas.getWidth();
      height = canvas.getHeight();
      calculateSide();
      calculateLine();
      calculateMargins();
      calculateFrameRect();
      calculateFramePath();
    }
    drawFrame(canvas);
  }

  private boolean isSizeChanged(int width, int height) {
    return this.width != width || this.height != height;
  }

  private void calculateSide() {
    side = (int) (Math.min(width, height) * FRAME_SIDE_PERCENT);
  }

  /**
   * For a side of 972 this truncates 97.2 to 97 pixels.
   */
  private void calculateLine() {
    frameLine = (int) (side * FRAME_LINE_PERCENT);
  }

  /**
   * Leftover space is divided by 1.5, not 2, so the frame sits right of and below the centre. For
   * a 1080x1920 canvas the side is 972, the horizontal margin is (1080-972)/1.5 = 72 and the
   * vertical margin is (1920-972)/1.5 = 632, giving a rectangle from (72, 632) to (1044, 1604).
   */
  private void calculateMargins() {
    frameMarginHorizontal = (int) ((width - side) / 1.5);
    frameMarginVertical = (int) ((height - side) / 1.5);
  }

  private void calculateFrameRect() {
    frameRect.set(frameMarginHorizontal, frameMarginVertical, frameMarginHorizontal + side,
        frameMarginVertical + side);
  }

  /**
   * Builds four separate open subpaths, one per corner. Each starts at the far end of one leg,
   * runs to the corner, then goes frameLine along the other edge, so every bracket is an L with
   * two legs of frameLine pixels.
   */
  private void calculateFramePath() {
    framePath.reset();
    framePath.moveTo(frameRect.left, frameRect.top + frameLine);
    framePath.lineTo(frameRect.left, frameRect.top);
    framePath.rLineTo(frameLine, 0);

    framePath.moveTo(frameRect.right - frameLine, frameRect.top);
    framePath.lineTo(frameRect.right, frameRect.top);
    framePath.rLineTo(0, frameLine);

    framePath.moveTo(frameRect.right, frameRect.bottom - frameLine);
    framePath.lineTo(frameRect.right, frameRect.bottom);
    framePath.rLineTo(-frameLine, 0);

    framePath.moveTo(frameRect.left + frameLine, frameRect.bottom);
    framePath.lineTo(frameRect.left, frameRect.bottom);
    framePath.rLineTo(0, -frameLine);
  }

  private void drawOverlay(Canvas canvas) {
    canvas.drawColor(Color.argb(OVERLAY_ALPHA, 0, 0, 0));
    canvas.drawRect(frameRect, transparentPaint);
  }

  private void drawFrame(Canvas canvas) {
    canvas.drawPath(framePath, framePaint);
  }
}
