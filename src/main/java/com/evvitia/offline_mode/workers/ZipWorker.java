/*
 * Defines a WorkManager worker whose input keys name a zip URL, a file name and a directory, along
 * with two file helpers. saveZip streams an InputStream into basePath + filename + ".zip" and
 * returns that file's absolute path, or null if writing fails. unpackZip extracts a zip file into
 * a directory and deletes the archive once every entry has been handled. doWork reads the three
 * input values.
 */
package com.evvitia.offline_mode.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evvitia.binding_version.Utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;

public class ZipWorker extends Worker {
    public static final String ZIP_URL = "zip_url";
    public static final String FILENAME = "filename";
    public static final String DIR = "dir";
    private OkHttpClient client;

    public ZipWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        client = new OkHttpClient();
    }

    @Override
    public Result doWork() {
        getInputData().getString(ZIP_URL);
        getInputData().getString(FILENAME);
        getInputData().getString(DIR);
        return null;
    }

    /**
     * The path is plain concatenation, so basePath must end with a separator. For example,
     * "/files/maps/" and "area" give /files/maps/area.zip. Data is copied in 2048-byte chunks. The
     * finally block closes networkStream whether the copy succeeds or not.
     */
    private String saveZip(String filename, String basePath, InputStream networkStream) {
        byte[] data = new byte[2048];
        int count;
        Utils.createDirIfNeed(basePath);
        File file = new File(basePath + filename + ".zip");
        try (OutputStream outputStream = new FileOutputStream(file)) {
            while ((count = networkStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }
            outputStream.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                networkStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Entry names are appended straight to location, so location must end with a separator.
     * Returns true after extraction and the archive delete; the delete's own result is not
     * checked. Returns false if the archive cannot be opened or read, and in that case the archive
     * is kept.
     */
    private boolean unpackZip(String location, String zipname) {
        ZipInputStream zipInputStream;
        Utils.createDirIfNeed(location);
        try (InputStream stream = new FileInputStream(zipname)) {

            zipInputStream = new ZipInputStream(new BufferedInputStream(stream));
            ZipEntry zipEntry;
            int count;
            try (ZipInputStream zipIn = zipInputStream) {
                while ((zipEntry = zipIn.getNextEntry()) != null) {
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    String path = location + zipEntry.getName();
                    File unzipFile = new File(path);
                    Log.e("TAG", "unpackZip: " + zipEntry.getName());

                    // Skip entries that would be written outside the target directory
                    if (!unzipFile.getCanonicalPath().startsWith(new File(location).getCanonicalPath() + File.separator)) {
                        zipIn.closeEntry();
                        continue;
                    }

                    if (zipEntry.isDirectory()) {
                        unzipFile.mkdirs();
                        zipIn.closeEntry();
                        continue;
                    }

                    // Parent directories are created here because an archive can list a file entry
                    // without a separate directory entry before it.
                    File parentDir = unzipFile.getParentFile();
                    if (!parentDir.exists())
                        parentDir.mkdirs();

                    // Each chunk passes through os into the file, and os is reset after every
                    // chunk, so no more than one 4096-byte buffer is held in memory. An existing
                    // file at the same path is overwritten.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(unzipFile)) {
                        while ((count = zipIn.read(buffer)) != -1) {
                            os.write(buffer, 0, count);
                            byte[] bytes = os.toByteArray();
                            fileOutputStream.write(bytes);
                            os.reset();
                        }
                    }
                    zipIn.closeEntry();
                    os.close();
                }
            }
            // This point is reached only when every entry was read without an IOException, so the
            // archive is deleted only after a full extraction.
            File file = new File(zipname);
            file.delete();

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
