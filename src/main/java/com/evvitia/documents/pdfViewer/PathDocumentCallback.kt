/*
 * Declares a single-method callback that hands a finished File to whatever implements it.
 */
package com.evvitia.documents.pdfViewer

import java.io.File

interface PathDocumentCallback {
    fun loaded(result: File)
}
