// Part of the PhotoEditor stand-in (see PhotoEditorView): the layer over the photo. Touches draw brush
// strokes while drawing mode is on; eraser strokes clear what the layer holds; texts sit at the middle.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class DrawingView extends View {

    /** A stroke (path set) or a text (text set), drawn with its own paint. */
    private static final class Item {
        Path path;
        String text;
        float x, y;
        final Paint paint;

        Item(Paint paint) {
            this.paint = paint;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private boolean drawingMode;
    private boolean eraser;
    private int color = 0xFF000000;
    /**
     * Brush width is fixed here, with eraser strokes twice as wide, whereas PhotoEditor lets the
     * caller set the brush size.
     */
    private final float size = 25f;
    private Item current;

    DrawingView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    void setDrawingMode(boolean drawingMode) {
        this.drawingMode = drawingMode;
        this.eraser = false;
    }

    void setEraser() {
        drawingMode = true;
        eraser = true;
    }

    void setColor(int color) {
        this.color = color;
    }

    /**
     * Texts are painted at the centre of the layer and cannot be moved, unlike PhotoEditor, which
     * adds each text as a view the user can drag.
     */
    void addText(String text, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 24);
        paint.setTextAlign(Paint.Align.CENTER);
        Item item = new Item(paint);
        item.text = text;
        item.x = getWidth() / 2f;
        item.y = getHeight() / 2f;
        items.add(item);
        invalidate();
    }

    boolean undo() {
        if (items.isEmpty()) return false;
        items.remove(items.size() - 1);
        invalidate();
        return true;
    }

    void clear() {
        items.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingMode) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(eraser ? size * 2 : size);
                paint.setColor(color);
                if (eraser) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                current = new Item(paint);
                current.path = new Path();
                current.path.moveTo(x, y);
                items.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) current.path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) current.path.lineTo(x, y);
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Own layer, so eraser strokes clear the strokes and texts only, not the photo below.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Item item : items) {
            if (item.path != null) canvas.drawPath(item.path, item.paint);
            else canvas.drawText(item.text, item.x, item.y, item.paint);
        }
        canvas.restoreToCount(layer);
    }
}
