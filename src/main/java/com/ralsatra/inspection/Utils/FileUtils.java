/*
 * Stores, copies and inspects media files for inspections under the app's private and external
 * storage, and derives names, extensions, sizes, grid column counts and video durations. Copied
 * and generated files are named from the current time in milliseconds, so each name depends on
 * when the call is made. Most file operations print the exception and return null, false or -1
 * instead of throwing. getFilePath is the shared naming step that copyExternalFile uses to choose
 * its target.
 */
package com.ralsatra.inspection.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Date;
import java.util.Locale;

public final class FileUtils {

    private static final String SIGNATURE_PHOTO_PREFIX = "sign_";
    private static final String ADDITIONAL_PHOTO_PREFIX = "add_";
    private static final String PICTURE_INSPECTION_PHOTO_PREFIX = "pic_";
    private static final String MAIN_PHOTO_PREFIX = "main_";
    private static final String PUBLIC_INSPECTION_FOLDER = "public";
    /**
     * 8192 bytes; copyExternalFile uses it for its read buffer and both buffered streams.
     */
    private static final int BUFFER_SIZE = 1024 * 8;
    private static final String FOLDER_SEPARATOR = "/";

    public static File createImageFile(Context context) {
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            // A null suffix makes File.createTempFile add ".tmp", and the method adds random
            // characters after the time-based prefix, so two calls in the same millisecond still
            // get different files.
            File imageFile = File.createTempFile(String.valueOf(new Date().getTime()),  /* prefix */
                    null,         /* suffix */
                    storageDir      /* directory */
            );

            return imageFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isExist(Uri uri) {
        // The Uri must use the file scheme, because File(URI) throws IllegalArgumentException for
        // any other scheme, such as content.
        return uri != null && new File(URI.create(uri.toString())).exists();
    }

    public static boolean delete(String path) {
        // Returns false without trying to delete when the path is null or the file is missing.
        return isExist(path) && new File(path).delete();
    }

    public static boolean delete(Uri uri) {
        return isExist(uri) && new File(URI.create(uri.toString())).delete();
    }

    public static String getFilePath(Context context, String registrationId, String extension) {

        // Each registration id gets its own subfolder of the internal files directory; mkdirs
        // creates it on first use and does nothing if it already exists.
        File directory = new File(String.format(Locale.US, "%s/%s", context.getFilesDir().getAbsolutePath(), registrationId));
        directory.mkdirs();
        // The extension is appended exactly as given, dot included, so ".jpg" at time 1234 gives
        // "1234.jpg". Two calls in the same millisecond with the same extension return the same
        // path.
        String filename = String.format(Locale.US, "%d%s", System.currentTimeMillis(), extension);
        return directory.getAbsolutePath() + File.separator + filename;

    }

    public static File createSignatureFile(Context context, String question, Bitmap bitmap) {
        File dirFile = context.getFilesDir();
        // For question "q7" this gives a name of the form "signature_q7_<millis>.png" in the
        // internal files directory.
        String filePrefix = "signature_" + question + "_" + System.currentTimeMillis();
        String postfix = Bitmap.CompressFormat.PNG.name().toLowerCase();
        File result = null;
        try {
            result = new File(dirFile, filePrefix + "." + postfix);
            FileOutputStream fos = new FileOutputStream(result);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = null;
        }
        return result;
    }

    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidth = displayMetrics.widthPixels;
        float columnWidth = context.getResources().getDimension(R.dimen.gallery_item_size);
        // The cast truncates, so a 1080 px screen with 300 px items gives 3 columns, and a screen
        // narrower than one item gives 0.
        return (int) (screenWidth / columnWidth);
    }

    public static String getFileNameFromPath(String path) {
        if (path == null) {
            return null;
        }

        // With no slash, lastIndexOf returns -1, so the whole string is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Returns the extension with its dot: "a/b.jpg" gives ".jpg". A name without a dot gives "".
     */
    public static String getFileExtension(String path) {
        if(path == null) {
            return null;
        }

        String name = path.substring(path.lastIndexOf('/') + 1);

        return name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
    }

    public static long getExternalFileSize(Context context, Uri uri) {

        ContentResolver contentResolver = context.getContentResolver();
        Cursor returnCursor = contentResolver.query(uri, null, null, null, null);
        long size = 0;
        // The size stays 0 when the query returns no cursor or no rows.
        if (returnCursor != null && returnCursor.moveToFirst()) {
            size = returnCursor.getLong(returnCursor.getColumnIndex(OpenableColumns.SIZE));
        }
        if (returnCursor != null) {
            returnCursor.close();
        }
        return size;
    }

    public static File copyExternalFile(Context context, String inspectionId, Uri uri) {

        String extension;
        byte[] buffer = new byte[BUFFER_SIZE];
        ContentResolver contentResolver = context.getContentResolver();

        Log.e("FileUtils", "copyExternalFile: mime type " + contentResolver.getType(uri) );

        // Without a MIME type, the extension is taken from the last dot in the Uri path, so
        // "/x/clip.mov" gives ".mov" and a path without a dot gives "". Otherwise any image type
        // gives ".jpg" and every other type gives ".mp4".
        if(contentResolver.getType(uri) == null){
            int dotIndex = uri.getPath().lastIndexOf(".");
            extension = dotIndex >= 0 ? uri.getPath().substring(dotIndex) : "";
        }else
            extension = contentResolver.getType(uri).startsWith("image")? ".jpg" : ".mp4";
        File targetFile = new File(getFilePath(context, inspectionId, extension));


        // The inner resources close first, so the buffered output is flushed before the raw file
        // stream closes. A failed read or write is printed and gives null, not the partly written
        // file.
        try (InputStream in = contentResolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(targetFile)) {
            try (BufferedInputStream bis = new BufferedInputStream(in, BUFFER_SIZE);
                 BufferedOutputStream bos = new BufferedOutputStream(out, BUFFER_SIZE)) {
                int readCount;
                while ((readCount = bis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    bos.write(buffer, 0, readCount);
                }

                bos.flush();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            targetFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            targetFile = null;
        }

        return targetFile;
    }

    public static String generateDestinationFolderForFile(String inspectionReportName, MediaFile mediaFile) {
        if(mediaFile == null){
            return null;
        }

        String fileType;
        String fileExtension;
        if(mediaFile.getType().equals("picture")){
            fileExtension = ".jpg";
        }else if(mediaFile.getType().equals("signature")){
            fileExtension = ".png";
        }else{
            fileExtension = ".mp4";
        }

        fileType = fileExtension.substring(1);
        // The last three characters of the name are dropped and the type is appended. For a
        // picture named "a1.jpg" in question 5 of report R, this gives "R/5/a1.jpg".
        return inspectionReportName + FOLDER_SEPARATOR + mediaFile.getQuestionId() + FOLDER_SEPARATOR +  mediaFile.getName().substring(0, mediaFile.getName().length() - 3) + fileType;
    }


    /**
     * Copies the file into destFolder/<questionId>/ under its own name and points the MediaFile at
     * the copy. The source file stays where it is. If the source is missing or the copy throws,
     * the MediaFile's path is not changed.
     */
    public static void moveFileToDir(MediaFile mediaFile, String destFolder) {
        try {
            File inputFile = new File(mediaFile.getFilePath());
            if (inputFile.exists()) {
                File destDir = new File(destFolder + File.separator + mediaFile.getQuestionId() + File.separator );
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                File destFile = new File(destDir + File.separator + inputFile.getName());
                try (InputStream in = new FileInputStream(inputFile); OutputStream out = new FileOutputStream(destFile)) {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    // Runs only after the whole copy loop has finished, so the stored path never
                    // names a partly copied file.
                    mediaFile.setFilePath(destFile.getAbsolutePath());
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getVideoDuration(Context context, Uri uri) {

        MediaPlayer mediaPlayer = new MediaPlayer();
        // Stays -1 when the source cannot be set or prepared; a successful result is the duration
        // in milliseconds.
        int duration = -1;

        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs on success and on failure, so the native player resources are freed on every
            // call.
            mediaPlayer.release();
        }

        return duration;

    }
}
