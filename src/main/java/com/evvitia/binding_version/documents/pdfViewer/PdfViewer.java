/*
 * Custom layout that downloads a PDF from a URL and shows it, with a progress bar while loading
 * and error and refresh texts on failure. The URL comes from the urlDocument XML attribute or from
 * setUrlDocument. Loading starts only through setUrlDocument or a tap on the refresh text. A
 * PdfLoader fetches the file in the background, and its listener hands the result back, posting
 * every view change to the UI thread.
 */
package com.evvitia.binding_version.documents.pdfViewer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.R;
import com.evvitia.binding_version.documents.pdfViewer.loader.PdfLoader;
import com.evvitia.binding_version.documents.pdfViewer.loader.PdfLoaderListener;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public class PdfViewer extends ConstraintLayout {

    private static final int DEF_STYLE_RES = 0;

    private PdfLoader loader;
    private String urlDocument;

    private ProgressBar progressBar;
    private TextView textError;
    private TextView textRefresh;
    private PDFView pdfView;

    public PdfViewer(Context context) {
        super(context);
        initView(context);
    }

    public PdfViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initArguments(attrs, DEF_STYLE_RES);
        initView(context);
    }

    public PdfViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initArguments(attrs, defStyleAttr);
        initView(context);
    }

    public void setUrlDocument(String urlDocument) {
        this.urlDocument = urlDocument;
        loadDoc();
    }

    private void initArguments(AttributeSet attrs, int defStyleAttr) {
        // Reads urlDocument from XML with the given default style attribute and no default style
        // resource, then recycles the TypedArray as required.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PdfViewer, defStyleAttr, DEF_STYLE_RES);
        urlDocument = arr.getString(R.styleable.PdfViewer_urlDocument);
        arr.recycle();
    }

    private void initView(Context context) {
        View root = inflate(context, R.layout.view_pdf_viewer, this);
        progressBar = root.findViewById(R.id.progress_bar);
        textError = root.findViewById(R.id.textViewError);
        textRefresh = root.findViewById(R.id.textViewRefresh);
        pdfView = root.findViewById(R.id.pdfView);

        loader = new PdfLoader(context);
        // OkHttp runs these callbacks on a background thread, hence post() for every view update.
        loader.setListener(new PdfLoaderListener() {
            @Override
            public void onSuccess(File file) {
                // The file is given to PDFView on the UI thread; showDoc posts separately, so both
                // runnables run in the order they were posted.
                post(() -> pdfView.fromFile(file).load());
                showDoc();
            }

            @Override
            public void onFailed() {
                showError();
            }
        });

        textRefresh.setOnClickListener(view -> loadDoc());
    }

    private void showDoc() {
        post(() -> {
            stateProgress(false);
            stateError(false);
            pdfView.setVisibility(VISIBLE);
        });
    }

    private void showError() {
        post(() -> {
            stateProgress(false);
            stateError(true);
        });
    }

    /**
     * With a null URL the progress bar is shown but no request is made.
     */
    private void loadDoc() {
        stateProgress(true);
        stateError(false);

        if (urlDocument != null) {
            loader.loadPdf(urlDocument);
        }
    }

    private void stateProgress(boolean isShow) {
        // INVISIBLE keeps the view's space in the layout.
        progressBar.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    private void stateError(boolean isShow) {
        textError.setVisibility(isShow ? VISIBLE : INVISIBLE);
        textRefresh.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }
}
