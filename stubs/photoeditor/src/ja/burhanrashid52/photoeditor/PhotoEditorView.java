// Stand-in for the PhotoEditor library's PhotoEditorView (ja.burhanrashid52:photoeditor, not served by
// the registry): the photo in an ImageView with a drawing layer on top that holds the brush strokes and
// texts PhotoEditor adds.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PhotoEditorView extends RelativeLayout {

    private final ImageView source;
    final DrawingView drawingView;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        source.setAdjustViewBounds(true);
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PhotoEditorView);
            if (a.hasValue(R.styleable.PhotoEditorView_photo_src)) {
                source.setImageDrawable(a.getDrawable(R.styleable.PhotoEditorView_photo_src));
            }
            a.recycle();
        }
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        drawingView = new DrawingView(context);
        addView(drawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }
}
