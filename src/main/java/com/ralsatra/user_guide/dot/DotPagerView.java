/*
 * Draws countDot circles of radius 4dp in a centred row, each inside a cell 4r wide. The dot whose
 * one-based index equals currentDot is painted in the primary colour and the rest in grey, so a
 * currentDot of 0 or above countDot highlights none.
 */
package com.ralsatra.user_guide.dot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsatra.user_guide.R;

/**
 * A row of dots, one per page; the current one (one-based) is drawn in the primary colour.
 */
public class DotPagerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int countDot;
    private int currentDot;

    public DotPagerView(Context context) {
        this(context, null);
    }

    public DotPagerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDot(int countDot) {
        this.countDot = countDot;
        // The measured width depends on countDot, so a new layout pass is requested as well as a
        // redraw; setCurrentDot only needs a redraw because the size stays the same.
        requestLayout();
        invalidate();
    }

    public int getCountDot() {
        return countDot;
    }

    public void setCurrentDot(int currentDot) {
        this.currentDot = currentDot;
        invalidate();
    }

    public int getCurrentDot() {
        return currentDot;
    }

    private float radius() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, r is 8px, so 5 dots ask for 160 by 32 pixels before resolveSize fits that
        // to the parent's spec.
        int width = (int) (countDot * radius() * 4);
        int height = (int) (radius() * 4);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        // The first dot's centre is half the spare width plus half a cell (2r); with a 200px
        // width, 5 dots and r of 8, that is 20 + 16 = 36, then 68, 100 and so on.
        float start = (getWidth() - countDot * r * 4) / 2 + r * 2;
        for (int i = 0; i < countDot; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i + 1 == currentDot ? R.color.colorPrimary : R.color.light_grey4));
            canvas.drawCircle(start + i * r * 4, getHeight() / 2f, r, paint);
        }
    }
}
