/*
 * Shows the canvas image stretched over the view and answers taps and long presses. It maps the
 * finger to a pixel of a colour mask of any size and reports that pixel's colour to the listener.
 * setMarkForColor finds the coordinates entry with the matching colour name, updates it, and keeps
 * it in a map. onDraw paints each stored mark as a dot, scaled from mask pixels to view pixels and
 * coloured by its mark point. The mask and the coordinates must both be set before marks can show.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TouchableImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.MarkAnswerTurboGraphic;
import com.ralsatra.inspection.ViewQuestion.Model.Mark;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picture-question image: shows the grey canvas, and tells which region was touched by reading
 * the colour under the finger in the colour mask (a same-sized image where each region has its own
 * colour). Marks (one per region colour, at the canvas coordinates) show each region's answer.
 */
public class TouchableImageView extends AppCompatImageView {

    public interface OnTouchImageViewListener {
        void onTouch(int currentColor);

        void onLongTouch(int currentColor);
    }

    private Bitmap colorMask;
    private List<Mark> coordinates;
    /**
     * Keyed by the colour string as passed in. The values are the same Mark objects held in
     * coordinates, so changes made here are visible through getCoordinates.
     */
    private final Map<String, Mark> marks = new HashMap<>();
    private OnTouchImageViewListener listener;
    private View animationView;
    private int orientation;
    private boolean drawingEnabled;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public TouchableImageView(Context context) {
        this(context, null);
    }

    public TouchableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FIT_XY stretches the image over the whole view, which lets the proportional mapping in
        // colorAt and fitMarkX line up with the image.
        setScaleType(ScaleType.FIT_XY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming to this view, which
                // tap and long-press detection need.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int color = colorAt(e.getX(), e.getY());
                // Taps outside the mask or on transparent pixels are not reported.
                if (listener != null && color != Color.TRANSPARENT)
                    listener.onTouch(color);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int color = colorAt(e.getX(), e.getY());
                if (listener != null && color != Color.TRANSPARENT)
                    listener.onLongTouch(color);
            }
        });
    }

    /** The mask's colour (alpha dropped to opaque) under a point of this view; transparent outside. */
    public int colorAt(float x, float y) {
        if (colorMask == null || getWidth() == 0 || getHeight() == 0) return Color.TRANSPARENT;
        // Scales by the mask-to-view ratio. For example, a 1080x720 view over a 540x360 mask maps
        // a touch at (100, 50) to pixel (50, 25).
        int bx = (int) (x * colorMask.getWidth() / getWidth());
        int by = (int) (y * colorMask.getHeight() / getHeight());
        if (bx < 0 || by < 0 || bx >= colorMask.getWidth() || by >= colorMask.getHeight()) return Color.TRANSPARENT;
        int pixel = colorMask.getPixel(bx, by);
        // Forcing full alpha makes partly transparent pixels compare on their RGB alone. Only
        // fully transparent pixels count as outside every region.
        return Color.alpha(pixel) == 0 ? Color.TRANSPARENT : pixel | 0xFF000000;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** A mark's x (canvas pixels) in this view's pixels. */
    public float fitMarkX(float x) {
        // Example: a mark at x 100 on a 540-wide mask in a 1080-wide view lands at x 200.
        return colorMask == null ? x : x * getWidth() / colorMask.getWidth();
    }

    /** A mark's y (canvas pixels) in this view's pixels. */
    public float fitMarkY(float y) {
        return colorMask == null ? y : y * getHeight() / colorMask.getHeight();
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        this.listener = listener;
    }

    public void setColorMask(Bitmap colorMask) {
        this.colorMask = colorMask;
    }

    public void setTouchableImage(Bitmap image) {
        setImageBitmap(image);
    }

    public void setAnimationView(View animationView) {
        this.animationView = animationView;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setDrawingEnabled(boolean drawingEnabled) {
        this.drawingEnabled = drawingEnabled;
    }

    public List<Mark> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<Mark> coordinates) {
        this.coordinates = coordinates;
    }

    public void clear() {
        // Drops marks from the display only. The coordinates list and its Mark values stay as they
        // are.
        marks.clear();
        invalidate();
    }

    public void setMarkForColor(String color, int markPoint) {
        Mark mark = findCoordinate(color);
        if (mark != null) {
            // This changes the shared Mark. A colour name with no matching coordinate is ignored,
            // and nothing is shown for it.
            mark.setMarkPoint(markPoint);
            mark.setVisible(true);
            marks.put(color, mark);
        }
    }

    public void showMarkForColor(String color, int markPoint) {
        setMarkForColor(color, markPoint);
        invalidate();
    }

    public void hideMarkForColorWithoutInvalidate(String color) {
        // Only the map entry goes; the Mark keeps its visible flag and point, so a later
        // setMarkForColor reuses it. This form lets a caller remove several marks before a single
        // redraw.
        marks.remove(color);
    }

    public void hideMarkForColor(String color) {
        hideMarkForColorWithoutInvalidate(color);
        invalidate();
    }

    private Mark findCoordinate(String color) {
        if (coordinates == null) return null;
        // The match ignores case, and the first matching entry wins.
        for (Mark mark : coordinates)
            if (mark.getColorName() != null && mark.getColorName().equalsIgnoreCase(color))
                return mark;
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a mask no marks are drawn, even if some are stored.
        if (colorMask == null) return;
        // A 12 dp radius, the same however much the image is scaled.
        float radius = 12 * getResources().getDisplayMetrics().density;
        for (Mark mark : marks.values()) {
            if (!mark.isVisible()) continue;
            float x = fitMarkX(mark.getX());
            float y = fitMarkY(mark.getY());
            paint.setColor(colorOf(mark.getMarkPoint()));
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    private static int colorOf(int markPoint) {
        // Unlisted mark points fall back to grey.
        switch (markPoint) {
            case MarkAnswerTurboGraphic.INNER_FILL_POS:
            case MarkAnswerTurboGraphic.GREEN:
            case MarkAnswerTurboGraphic.GREEN_INNER_FILL_POS:
            case MarkAnswerTurboGraphic.FIXED:
                return Color.rgb(46, 160, 67);
            case MarkAnswerTurboGraphic.INNER_FILL_NEG:
            case MarkAnswerTurboGraphic.RED:
            case MarkAnswerTurboGraphic.RED_INNER_FILL_NEG:
            case MarkAnswerTurboGraphic.REQUIRED:
            case MarkAnswerTurboGraphic.INNER_REQUIRED:
                return Color.rgb(207, 34, 46);
            case MarkAnswerTurboGraphic.BLUE:
            case MarkAnswerTurboGraphic.IN_POOL:
                return Color.rgb(9, 105, 218);
            default:
                return Color.GRAY;
        }
    }
}
