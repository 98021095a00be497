package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, not served by the
 * registry here). It keeps only the members the app calls, fromFile(File).load(), and renders every page
 * of the file with the platform's android.graphics.pdf.PdfRenderer into a column of images, scaled to
 * the view's width. No zoom, scroll handles or page callbacks.
 */
public class PDFView extends LinearLayout {

    public PDFView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Number of pages shown by the last load, 0 when the file could not be read. */
    public int getPageCount() {
        return getChildCount();
    }

    /** The loading step of the real library's builder: only load() is kept. */
    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        /** Renders the pages; callers may run on a background thread, so the views are set on the UI thread. */
        public void load() {
            post(() -> render(file));
        }
    }

    private void render(File file) {
        removeAllViews();
        if (file == null || !file.exists()) return;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (IOException | RuntimeException e) {
            removeAllViews();
        }
    }
}
