/*
 * Callback interface that receives a saved document file once it is available.
 */
package com.evvitia.binding_version.documents.pdfViewer;

import java.io.File;

public interface PathDocumentCallback {
    void loaded(File saved);
}
