/*
 * Draws a scanner overlay on top of the camera preview. An Overlay object set in code takes
 * priority. Otherwise, a drawable from the overlayDrawable XML attribute or a setter is stretched
 * to fill the canvas. Each setter invalidates the view so the change appears on the next draw.
 */
package com.ralsatra.vinscanner.new_scanner.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsatra.vinscanner.R;

public class OverlayView extends View {

    private Drawable overlayDrawable;
    private Overlay overlay;

    /**
     * This constructor skips init, so it reads no XML attribute and leaves the layer type
     * unchanged.
     */
    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.OverlayView);
        if (arr.hasValue(R.styleable.OverlayView_overlayDrawable))
        {
            this.overlayDrawable = arr.getDrawable(R.styleable.OverlayView_overlayDrawable);
        }
        // The TypedArray is a shared resource and must be recycled once its values are read.
        arr.recycle();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // When both are set, the Overlay is drawn and the drawable is ignored.
        if (overlay != null) {
            overlay.draw(canvas);
        } else if (overlayDrawable != null) {
            // Bounds are set on every draw, so the drawable follows changes in the view's size.
            overlayDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            overlayDrawable.draw(canvas);
        }
    }

    public void setOverlayDrawable(@DrawableRes int resId) {
        this.overlayDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setOverlayDrawable(Drawable overlayDrawable) {
        this.overlayDrawable = overlayDrawable;
        invalidate();
    }

    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
        invalidate();
    }
}
