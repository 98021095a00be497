// Stand-in for the PhotoEditor library's PhotoEditor (ja.burhanrashid52:photoeditor, not served by the
// registry): the members the app calls. Brush, eraser, text, undo and clear act on the PhotoEditorView's
// drawing layer; saveAsFile draws the view (photo plus layer) into a Bitmap and writes it to the path.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoEditor {

    public interface OnSaveListener {
        void onSuccess(@NonNull String imagePath);

        void onFailure(@NonNull Exception exception);
    }

    private final PhotoEditorView parentView;
    private final DrawingView drawingView;

    private PhotoEditor(Builder builder) {
        parentView = builder.parentView;
        drawingView = parentView.drawingView;
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        drawingView.setDrawingMode(brushDrawingMode);
    }

    public void setBrushColor(int color) {
        drawingView.setColor(color);
    }

    public void brushEraser() {
        drawingView.setEraser();
    }

    public void addText(String text, int colorCodeTextView) {
        drawingView.addText(text, colorCodeTextView);
    }

    public boolean undo() {
        return drawingView.undo();
    }

    public void clearAllViews() {
        drawingView.clear();
    }

    /**
     * The listener is called on the calling thread before this method returns, unlike the library,
     * which saves in the background and reports to the listener later.
     */
    public void saveAsFile(@NonNull String imagePath, @NonNull OnSaveListener onSaveListener) {
        Drawable photo = parentView.getSource().getDrawable();
        int width = parentView.getWidth() > 0 ? parentView.getWidth() : photo == null ? 0 : photo.getIntrinsicWidth();
        int height = parentView.getHeight() > 0 ? parentView.getHeight() : photo == null ? 0 : photo.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            onSaveListener.onFailure(new IllegalStateException("Nothing to save"));
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (parentView.getWidth() > 0) {
            parentView.draw(canvas);
        } else {
            photo.setBounds(0, 0, width, height);
            photo.draw(canvas);
        }
        Bitmap.CompressFormat format = imagePath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            onSaveListener.onFailure(e);
            return;
        }
        onSaveListener.onSuccess(imagePath);
    }

    public static class Builder {
        private final PhotoEditorView parentView;

        /**
         * The context is ignored in this stub, unlike the library's Builder, which keeps it.
         */
        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.parentView = photoEditorView;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
