/*
 * Draws a fixed string of six eights in a digital-style font, in a translucent red, centered in
 * the scan window as a visual guide for reading an odometer. The font, size and color come from
 * app resources, and the text's measured bounds are used to place it.
 */
package com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.new_scanner.Utils;

public class OdometerDrawer extends Drawer {

    /**
     * The text bounds are measured on this string, so changing its length shifts the centering.
     */
    private static final String ODOMETER_MASK = "888888";
    private Rect transparentRect;
    private Canvas canvas;

    public OdometerDrawer(Context context) {
        super(context);
    }

    @Override
    public void draw(Rect rect, Canvas canvas) {
        this.canvas = canvas;
        this.transparentRect = rect;
        createOdometerText();
    }

    private void createOdometerText() {
        Typeface typeFace = Typeface.create(ResourcesCompat.getFont(getContext(),R.font.digital),  Typeface.BOLD);
        Paint textPaint = new Paint();
        textPaint.setTypeface(typeFace);
        textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.scan_odometer_text_size));
        textPaint.setColor(Utils.getColor(getContext(),R.color.red_alpha));

        Rect bounds = new Rect();
        textPaint.getTextBounds(ODOMETER_MASK, 0, ODOMETER_MASK.length(), bounds);

        int height      = bounds.height();
        int width       = bounds.width();
        // drawText takes a baseline, so moving down by half the glyph height puts the digits
        // (which sit on the baseline) roughly centered vertically.
        int shiftCenterValue = height / 2;

        int shiftedMiddleVertical = (transparentRect.bottom + transparentRect.top) / 2;
        shiftedMiddleVertical += shiftCenterValue;

        // Worked example: for a window spanning x 100..500 and y 200..300, with bounds of 240x40,
        // the text is drawn at x = 300 - 120 = 180 and baseline y = 250 + 20 = 270.
        int shiftedMiddleHorizontal = (transparentRect.left + transparentRect.right) / 2;
        shiftedMiddleHorizontal -= width / 2;

        canvas.drawText(ODOMETER_MASK, shiftedMiddleHorizontal, shiftedMiddleVertical, textPaint);
    }

}
