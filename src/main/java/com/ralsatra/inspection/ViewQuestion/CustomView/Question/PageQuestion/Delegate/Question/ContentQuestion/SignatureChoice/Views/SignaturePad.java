/*
 * Records finger strokes as timed points and draws them straight into an off-screen bitmap, which
 * onDraw copies to the screen. Each touch event adds a point. Short runs are joined with lines,
 * and every fourth point a cubic curve through the batch is drawn on top. isEmpty goes false on
 * the first move or lift and back to true through clear, which is the path that can tell the
 * listener onClear; nullBitmap resets it silently.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SignatureChoice.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SignatureChoice.Utils.Bezier;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SignatureChoice.Utils.TimedPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Pad the inspector signs on with a finger. Strokes are smoothed into cubic Bézier segments drawn
 * into a bitmap, which getSignatureBitmap returns on a white background. The listener hears when
 * signing starts, when the finger moves, when a stroke ends and when the pad is cleared.
 */
public class SignaturePad extends View {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();

        void onStartMoving();
    }

    /**
     * Pending points of the current segment. Between calls there are at most three, since reaching
     * four draws a curve and keeps only the last point.
     */
    private final List<TimedPoint> points = new ArrayList<>();
    private final Bezier bezier = new Bezier();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap signatureBitmap;
    private Canvas signatureCanvas;
    private boolean isEmpty = true;
    /**
     * Makes onStartMoving fire once per stroke, on its first move event.
     */
    private boolean moving;
    private OnSignedListener onSignedListener;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // 3 dp, so the line looks the same at any screen density.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        onSignedListener = listener;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void clear() {
        points.clear();
        // The next point or getSignatureBitmap makes a fresh bitmap at the current view size.
        signatureBitmap = null;
        signatureCanvas = null;
        setIsEmpty(true);
        invalidate();
    }

    /** Drops the drawn bitmap without telling the listener (used when the view is unbound). */
    public void nullBitmap() {
        signatureBitmap = null;
        signatureCanvas = null;
        isEmpty = true;
    }

    public Bitmap getSignatureBitmap() {
        Bitmap original = ensureBitmap();
        // The drawn bitmap is transparent where there is no ink, so it is laid over white in a new
        // bitmap. An empty pad yields a blank white image of the view's size.
        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(original, 0, 0, null);
        return result;
    }

    public void setSignatureBitmap(Bitmap signature) {
        // Clearing first drops any earlier drawing and may tell the listener onClear. The given
        // image is then scaled to fill the whole pad.
        clear();
        Bitmap bitmap = ensureBitmap();
        android.graphics.Rect dst = new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        signatureCanvas.drawBitmap(signature, null, dst, null);
        setIsEmpty(false);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the stroke until the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(true);
                points.clear();
                moving = false;
                addPoint(x, y);
                if (onSignedListener != null) onSignedListener.onStartSigning();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moving && onSignedListener != null) onSignedListener.onStartMoving();
                moving = true;
                addPoint(x, y);
                setIsEmpty(false);
                break;
            case MotionEvent.ACTION_UP:
                addPoint(x, y);
                getParent().requestDisallowInterceptTouchEvent(false);
                // A plain tap with no move is marked non-empty here, on lift.
                setIsEmpty(false);
                if (onSignedListener != null) onSignedListener.onSigned();
                break;
            // Other actions, including cancel, are not handled and leave the drawing unchanged.
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void addPoint(float x, float y) {
        points.add(new TimedPoint().set(x, y));
        // Trace after a curve: the list holds one point. The next two adds each draw a line from
        // the previous point, and the third add reaches four and draws the curve over those lines.
        if (points.size() >= 4) {
            bezier.set(points.get(0), points.get(1), points.get(2), points.get(3));
            path.reset();
            path.moveTo(bezier.startPoint.x, bezier.startPoint.y);
            path.cubicTo(bezier.control1.x, bezier.control1.y, bezier.control2.x, bezier.control2.y, bezier.endPoint.x, bezier.endPoint.y);
            ensureBitmap();
            signatureCanvas.drawPath(path, paint);
            // The last point starts the next segment.
            TimedPoint last = points.get(3);
            points.clear();
            points.add(last);
        } else if (points.size() > 1) {
            TimedPoint a = points.get(points.size() - 2), b = points.get(points.size() - 1);
            ensureBitmap();
            signatureCanvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
    }

    private Bitmap ensureBitmap() {
        if (signatureBitmap == null) {
            // Each side is at least 1 because a bitmap can't have a zero side and the view may not
            // be laid out yet. The bitmap keeps this size until it is dropped.
            signatureBitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            signatureCanvas = new Canvas(signatureBitmap);
        }
        return signatureBitmap;
    }

    private void setIsEmpty(boolean newValue) {
        boolean wasEmpty = isEmpty;
        isEmpty = newValue;
        // Only a change from signed to empty reaches onClear, so clearing an empty pad says
        // nothing.
        if (newValue && !wasEmpty && onSignedListener != null) onSignedListener.onClear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (signatureBitmap != null) canvas.drawBitmap(signatureBitmap, 0, 0, null);
    }
}
