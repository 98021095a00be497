/*
 * Receives the outcome of PdfLoader.loadPdf: the saved file, or a failure.
 */
package com.evvitia.binding_version.documents.pdfViewer.loader;

import java.io.File;

public interface PdfLoaderListener {
    void onSuccess(File file);

    void onFailed();
}
