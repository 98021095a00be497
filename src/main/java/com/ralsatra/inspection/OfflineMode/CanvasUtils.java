/*
 * Keeps an on-disk cache of canvas images for offline use, under filesDir/canvases/<canvas name>,
 * with four variants per canvas: gray and color, each in portrait and landscape. Each file is
 * named from a variant prefix, the version taken from its URL, and .png, so the getters and exists
 * checks rebuild the same path that downloadFile writes. saveCanvasFile fetches through
 * CanvasRepository only the variants whose file for the current URL version is missing, and
 * writeFile streams each response body to disk.
 */
package com.ralsatra.inspection.OfflineMode;

import android.content.Context;

import com.ralsatra.inspection.Repository.Canvases.Remote.CanvasRepository;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public final class CanvasUtils {

    final static private String CANVAS_GRAY_PORTRAIT = "gray_portrait_";
    final static private String CANVAS_COLOR_PORTRAIT = "color_portrait_";
    final static private String CANVAS_GRAY_LANDSCAPE = "gray_landscape_";
    final static private String CANVAS_COLOR_LANDSCAPE = "color_landscape_";
    final static private String CANVASES_DIR = "canvases";
    final static private String CANVAS_EXTENSION = ".png";

    /**
     * When the canvas folder already exists, each variant is downloaded only if its file for the
     * URL's current version is missing. A changed version gives a new file name and so a fresh
     * download, while files of older versions stay in place. Otherwise the folder is created and
     * all four variants are requested.
     */
    public static void saveCanvasFile(Context context, QuestionCanvas canvas, InspectionOptions options) {
        File canvasesDir = getCanvasDir(context, canvas.getName());
        if (canvasesDir.exists()) {
            if (!isGrayPortraitFileExist(context, canvas)) {
                downloadFile(context, options, canvasesDir, canvas.getGray(), CANVAS_GRAY_PORTRAIT);
            }

            if (!isColorPortraitFileExist(context, canvas)) {
                downloadFile(context, options, canvasesDir, canvas.getColor(), CANVAS_COLOR_PORTRAIT);
            }

            if (!isGrayLandscapeFileExist(context, canvas)) {
                downloadFile(context, options, canvasesDir, canvas.getGrayLandscape(), CANVAS_GRAY_LANDSCAPE);
            }

            if (!isColorLandscapeFileExist(context, canvas)) {
                downloadFile(context, options, canvasesDir, canvas.getColorLandscape(), CANVAS_COLOR_LANDSCAPE);
            }
        } else {
            // getCanvasDir creates only the shared canvases folder, so the per-canvas folder must
            // be made here before any file is written into it.
            canvasesDir.mkdirs();
            downloadFile(context, options, canvasesDir, canvas.getGray(), CANVAS_GRAY_PORTRAIT);
            downloadFile(context, options, canvasesDir, canvas.getColor(), CANVAS_COLOR_PORTRAIT);
            downloadFile(context, options, canvasesDir, canvas.getGrayLandscape(), CANVAS_GRAY_LANDSCAPE);
            downloadFile(context, options, canvasesDir, canvas.getColorLandscape(), CANVAS_COLOR_LANDSCAPE);
        }
    }

    /**
     * Returns the expected path whether or not the file has been downloaded, so pair it with the
     * matching exists check before reading.
     */
    public static File getGrayPortraitCanvas(Context context, QuestionCanvas canvas) {
        return getCanvasFile(
                getCanvasDir(context, canvas.getName()),
                CANVAS_GRAY_PORTRAIT,
                canvas.getGray());
    }

    public static File getColorPortraitCanvas(Context context, QuestionCanvas canvas) {
        return getCanvasFile(
                getCanvasDir(context, canvas.getName()),
                CANVAS_COLOR_PORTRAIT,
                canvas.getColor());
    }

    public static File getGrayLandscapeCanvas(Context context, QuestionCanvas canvas) {
        return getCanvasFile(
                getCanvasDir(context, canvas.getName()),
                CANVAS_GRAY_LANDSCAPE,
                canvas.getGrayLandscape());
    }

    public static File getColorLandscapeCanvas(Context context, QuestionCanvas canvas) {
        return getCanvasFile(
                getCanvasDir(context, canvas.getName()),
                CANVAS_COLOR_LANDSCAPE,
                canvas.getColorLandscape());
    }

    /**
     * True only if the gray portrait file for the version in the current URL is present; a file
     * from an older version does not count.
     */
    public static boolean isGrayPortraitFileExist(Context context, QuestionCanvas canvas) {
        return isCanvasFileExist(
                getCanvasDir(context, canvas.getName()),
                canvas.getGray(),
                CANVAS_GRAY_PORTRAIT
        );
    }

    public static boolean isColorPortraitFileExist(Context context, QuestionCanvas canvas) {
        return isCanvasFileExist(
                getCanvasDir(context, canvas.getName()),
                canvas.getColor(),
                CANVAS_COLOR_PORTRAIT
        );
    }

    public static boolean isGrayLandscapeFileExist(Context context, QuestionCanvas canvas) {
        return isCanvasFileExist(
                getCanvasDir(context, canvas.getName()),
                canvas.getGrayLandscape(),
                CANVAS_GRAY_LANDSCAPE
        );
    }

    public static boolean isColorLandscapeFileExist(Context context, QuestionCanvas canvas) {
        return isCanvasFileExist(
                getCanvasDir(context, canvas.getName()),
                canvas.getColorLandscape(),
                CANVAS_COLOR_LANDSCAPE
        );
    }

    private static File getCanvasFile(File dir, String prefix, String url) {
        String version = getCanvasVersion(url);

        return new File(dir, prefix + version + CANVAS_EXTENSION);
    }

    /**
     * Takes url before prefix, the reverse of getCanvasFile's parameter order, though both build
     * the same file name.
     */
    private static boolean isCanvasFileExist(File dir, String url, String prefix) {
        String version = getCanvasVersion(url);

        return new File(dir, prefix + version + CANVAS_EXTENSION).exists();
    }

    /**
     * mkdir makes the canvases folder if it is absent and its result is ignored; the returned
     * per-canvas folder itself is not created here.
     */
    private static File getCanvasDir(Context context, String name) {
        File canvases = new File(context.getFilesDir(), CANVASES_DIR);
        canvases.mkdir();
        return new File(canvases, name);
    }

    // The version is the name of the URL's parent path segment
    private static String getCanvasVersion(String url) {
        String canvasUrl = url.substring(0, url.lastIndexOf('/'));
        return canvasUrl.substring(canvasUrl.lastIndexOf('/') + 1);
    }

    /**
     * A new CanvasRepository is built for each download.
     */
    private static void downloadFile(Context context, InspectionOptions options, File canvasesDir,
                                     String url, String prefix) {
        String version = getCanvasVersion(url);
        // loadCanvas hands the response body to the lambda, which writes it under the same prefix
        // + version + .png name that the exists checks look for.
        CanvasRepository canvasRepository = new CanvasRepository(context, options);

        canvasRepository.loadCanvas(url, body -> writeFile(new File(canvasesDir, prefix + version + CANVAS_EXTENSION), body));
    }

    /**
     * Copies the body in 8 KB chunks. An IOException is printed and the partly written file is
     * deleted, so the exists checks do not count it as present.
     */
    private static void writeFile(File file, ResponseBody body) {
        try (InputStream inputStream = body.byteStream();
             OutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];

            while (true) {
                int read = inputStream.read(buffer);

                // read returns -1 only at end of stream; any other count, including a short read,
                // is written as it stands.
                if (read == -1) {
                    break;
                }

                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();

        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

}
