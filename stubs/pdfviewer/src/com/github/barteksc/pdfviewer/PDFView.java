package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, not served by the
 * registry here). It keeps only the members the app calls, fromFile(File).load(), and renders every page
 * of the file with Apache PDFBox (org.apache.pdfbox:pdfbox, on the JVM that hosts the app here, where
 * android.graphics.pdf.PdfRenderer cannot run) into a column of images, scaled to the view's width. No
 * zoom, scroll handles or page callbacks. A file that can't be read or rendered shows no page.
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
        try (PDDocument document = Loader.loadPDF(file)) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                PDRectangle box = document.getPage(i).getCropBox();
                BufferedImage page = renderer.renderImage(i, width / Math.max(1f, box.getWidth()), ImageType.RGB);
                int w = page.getWidth(), h = page.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(page.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        } catch (Exception | LinkageError e) {
            removeAllViews();
        }
    }
}
