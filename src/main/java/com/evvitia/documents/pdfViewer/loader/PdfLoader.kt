/*
 * Downloads a PDF with OkHttp, saves it under the app's external documents folder, and reports
 * either the File or a failure to a PdfLoaderListener. loadPdf enqueues the request, and the
 * callback streams the body to disk through saveFile on OkHttp's background thread, so the
 * listener also runs on that thread.
 */
package com.evvitia.documents.pdfViewer.loader

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class PdfLoader(context: Context) {

    private var listener: PdfLoaderListener? = null

    fun setListener(listener: PdfLoaderListener?) {
        this.listener = listener
    }

    private val client: OkHttpClient = OkHttpClient()

    fun loadPdf(url: String) {
        val request = createRequest(url)
        client.newCall(request).enqueue(object :Callback{
            override fun onFailure(call: Call, e: IOException) {
                if(listener != null) {
                    listener?.onFailed()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx status or a missing body counts as a failure.
                if(response.isSuccessful && response.body != null) {
                    // A null result means the write failed and its partial file was deleted.
                    val file = saveFile(url, response.body?.byteStream())
                    if (listener != null) {
                        if (file != null) {
                            listener?.onSuccess(file)
                        } else {
                            listener?.onFailed()
                        }
                    }
                } else {
                    if(listener != null) {
                        listener?.onFailed()
                    }
                }
            }

        })
    }

    /**
     * Resolved once at construction; the slashes in DOCUMENT_FOLDER join it to both the directory
     * and the file name.
     */
    private val docDirPath: String = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath + DOCUMENT_FOLDER

    private fun saveFile(url: String, inputStream: InputStream?): File? {
        val bufferSize = 2048
        val buff = ByteArray(bufferSize)
        createDocDir()
        var fos: FileOutputStream? = null
        var file: File? = null
        try {
            file = createPdfFile(url)
            fos = FileOutputStream(file)
            // Copies up to 2048 bytes per read until read returns -1.
            while (true) {
                val read = inputStream!!.read(buff)
                if (read == -1) {
                    break
                }
                fos.write(buff, 0, read)
            }
            fos.flush()
        } catch (ex: IOException) {
            ex.printStackTrace()
            file?.delete()
            file = null
        } finally {
            // Each stream is closed in its own try, so a failing close does not skip the other.
            try {
                inputStream?.close()
            } catch (ignored: IOException) {
            }
            try {
                fos?.close()
            } catch (ignored: IOException) {
            }
        }
        return file
    }


    private fun createRequest(url: String): Request{
        return Request.Builder()
            .url(url)
            .build()
    }

    private fun createDocDir() {
        val docDir = File(docDirPath)
        if (!docDir.mkdirs()) {
            try {
                docDir.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps what follows the last slash, so "a/b/report.pdf?v=2" gives "report.pdf?v=2". With no
     * slash, lastIndexOf is -1 and the whole URL is used, and a repeated name overwrites the
     * earlier file.
     */
    private fun getPdfFilePath(url:String) = docDirPath + url.substring(url.lastIndexOf("/") + 1)

    private fun createPdfFile(url: String) = File(getPdfFilePath(url))

    companion object{
        private const val DOCUMENT_FOLDER = "/documents/"
    }

}
