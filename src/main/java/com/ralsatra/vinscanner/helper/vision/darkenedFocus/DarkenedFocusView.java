package com.ralsatra.vinscanner.helper.vision.darkenedFocus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer;

/**
 * Darkens the camera preview except for the focus rect, drawn by the module's Drawer on every
 * draw.
 */
public class DarkenedFocusView extends View {

    private Drawer drawer;
    private Rect transparentRect;
    private String type;

    public DarkenedFocusView(Context context) {
        this(context, null);
    }

    public DarkenedFocusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DarkenedFocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The drawer clears the focus rect, which needs a layer of its own.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setDrawer(Drawer drawer) {
        this.drawer = drawer;
        invalidate();
    }

    public void setTransparentRect(Rect rect) {
        this.transparentRect = rect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawer != null && transparentRect != null) {
            drawer.drawView(transparentRect, canvas);
        }
    }
}
