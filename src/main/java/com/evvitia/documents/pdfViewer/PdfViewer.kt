/*
 * Downloads a PDF from a URL and displays it, with a progress bar while loading and an error text
 * plus a tappable refresh on failure. A URL from XML or setUrlDocument goes through loadDoc to a
 * PdfLoader. That loader's listener is set once in initView and reports back off the main thread,
 * so each result handler posts its view changes.
 */
package com.evvitia.documents.pdfViewer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvitia.R
import com.evvitia.documents.pdfViewer.loader.PdfLoader
import com.evvitia.documents.pdfViewer.loader.PdfLoaderListener
import com.github.barteksc.pdfviewer.PDFView
import java.io.File

class PdfViewer : ConstraintLayout {

    /**
     * No attributes are read here, so urlDocument stays null until setUrlDocument is called.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    /**
     * Reads the URL from XML but starts no download; loading begins only on setUrlDocument or a
     * refresh tap.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initArguments(attrs, DEF_STYLE_RES)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initArguments(attrs, defStyleAttr)
        initView(context)
    }

    /**
     * These initializers run before the secondary constructor bodies, so the views assigned in
     * initView are not reset to null.
     */
    private var pdfView: PDFView? = null
    private var progressBar: ProgressBar? = null
    private var textError: TextView? = null
    private var textRefresh: TextView? = null

    private var urlDocument: String? = null
    private var loader: PdfLoader? = null

    fun setUrlDocument(urlDocument: String?) {
        this.urlDocument = urlDocument
        loadDoc()
    }

    private fun initArguments(attributeSet: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(
            attributeSet, R.styleable.PdfViewer, defStyleAttr, DEF_STYLE_RES
        )
        urlDocument = array.getString(R.styleable.PdfViewer_urlDocument)
        array.recycle()
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.view_pdf_viewer, this)
        progressBar = findViewById(R.id.progress_bar)
        textError = findViewById(R.id.textViewError)
        textRefresh = findViewById(R.id.textViewRefresh)
        pdfView = findViewById(R.id.pdfView)

        loader = PdfLoader(context)
        loader?.setListener(object : PdfLoaderListener{
            override fun onSuccess(result: File?) {
                // Rendering is posted because this callback runs on a network thread, and it is
                // queued ahead of the post made by showDoc.
                post { pdfView?.fromFile(result)?.load() }
                showDoc()
            }

            override fun onFailed() {
                showError()
            }

        })
        textRefresh?.setOnClickListener {
            loadDoc()
        }
    }

    private fun showDoc() {
        post {
            stateProgress(false)
            stateError(false)
            pdfView?.visibility = View.VISIBLE
        }
    }

    private fun showError() {
        post {
            stateProgress(false)
            stateError(true)
        }
    }

    /**
     * Runs on the caller's thread; with a null urlDocument no request starts, and the loading
     * state stays shown.
     */
    private fun loadDoc(){
        stateProgress(true)
        stateError(false)
        urlDocument?.let {
            loader?.loadPdf(it)
        }
    }

    private fun stateProgress(value: Boolean) {
        // INVISIBLE keeps the bar's layout space, unlike GONE.
        progressBar?.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

    private fun stateError(value: Boolean) {
        textError?.visibility = if (value) View.VISIBLE else View.INVISIBLE
        textRefresh?.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        private const val DEF_STYLE_RES = 0
    }

}
