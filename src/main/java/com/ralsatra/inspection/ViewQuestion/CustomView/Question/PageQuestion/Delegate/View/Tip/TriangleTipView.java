/*
 * Draws a filled triangle whose base spans the full width along the bottom edge and whose apex
 * sits at the top centre, recomputing its outline from the current size on every draw. The fill is
 * white until setColor changes it and schedules a redraw.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.Tip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pointer of a tip bubble: a filled triangle pointing up (rotated by its owner to point down).
 */
public class TriangleTipView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleTipView(Context context) {
        this(context, null);
    }

    public TriangleTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on each draw from getWidth and getHeight, so a resize needs no extra
        // handling. reset first clears the outline left by the previous draw.
        path.reset();
        path.moveTo(0, getHeight());
        path.lineTo(getWidth(), getHeight());
        // The apex is at the horizontal middle, so for a 40 by 20 view the points are (0,20),
        // (40,20) and (20,0).
        path.lineTo(getWidth() / 2f, 0);
        path.close();
        canvas.drawPath(path, paint);
    }
}
