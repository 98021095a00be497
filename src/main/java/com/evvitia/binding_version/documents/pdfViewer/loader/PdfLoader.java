/*
 * Downloads a file over HTTP with OkHttp and saves it in a documents subfolder of the app's
 * external Documents directory, named after the last path segment of the URL. loadPdf enqueues an
 * asynchronous call. Its callback streams the body to disk through saveFile, then reports success
 * with the File or failure to the listener on OkHttp's background thread. The listener is optional
 * and is checked for null before each report.
 */
package com.evvitia.binding_version.documents.pdfViewer.loader;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PdfLoader {

    private static final String DOCUMENT_FOLDER = "/documents/";

    private final String documentDirPath;

    private OkHttpClient client;

    private PdfLoaderListener listener;

    public PdfLoader(Context context) {
        // Resolved once at construction; the trailing slash lets file names be appended directly.
        documentDirPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + DOCUMENT_FOLDER;
        client = new OkHttpClient();
    }

    public void setListener(PdfLoaderListener listener) {
        this.listener = listener;
    }

    /**
     * Each call enqueues a new request without cancelling earlier ones, and a file with the same
     * name is overwritten.
     */
    public void loadPdf(String url) {
        client.newCall(createRequest(url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A successful response with a body is saved and reported as success.
                if (response.isSuccessful() && response.body() != null) {
                    // A null result means saveFile hit an IOException, so it is reported as
                    // failure.
                    File saved = saveFile(url, response.body().byteStream());
                    if (listener != null) {
                        if (saved != null) {
                            listener.onSuccess(saved);
                        } else {
                            listener.onFailed();
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            }
        });
    }

    /**
     * On an IOException the trace is printed, any partial file is deleted and null is returned.
     * Both streams are closed in finally, and close errors are ignored.
     */
    private File saveFile(String url, InputStream inputStream) {
        FileOutputStream outputStream = null;
        File saveFile = null;

        // The body is copied in 2048-byte chunks until read returns -1 at end of stream.
        byte[] buffer = new byte[2048];

        try {
            createDocDir();

            saveFile = createPdfFile(url);
            outputStream = new FileOutputStream(saveFile);

            while (true) {
                int read = inputStream.read(buffer);

                if (read == -1) {
                    break;
                }

                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            if (saveFile != null) {
                saveFile.delete();
                saveFile = null;
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignore) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignore) {
                }
            }
        }

        return saveFile;
    }

    private Request createRequest(String url) {
        return new Request.Builder()
                .url(url)
                .build();
    }

    private void createDocDir() {
        File docDir = new File(getDocDirPath());

        // mkdirs returns false both when the directory already exists and when it cannot be made.
        // createNewFile is then tried, and any IOException is only printed.
        if (!docDir.mkdirs()) {
            try {
                docDir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String getDocDirPath() {
        return documentDirPath;
    }

    /**
     * Keeps everything after the last slash: a URL ending in files/report.pdf saves as report.pdf,
     * and any query string after that slash stays in the name.
     */
    private String getPdfFilePath(String url) {
        return getDocDirPath() + url.substring(url.lastIndexOf("/") + 1);
    }

    private File createPdfFile(String url) {
        return new File(getPdfFilePath(url));
    }
}
