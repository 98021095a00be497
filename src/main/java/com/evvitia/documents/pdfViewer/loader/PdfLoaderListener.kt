/*
 * Callbacks PdfLoader uses to report a saved PDF File or a failed download.
 */
package com.evvitia.documents.pdfViewer.loader

import java.io.File

interface PdfLoaderListener {
    fun onSuccess(result: File?)
    fun onFailed()
}
