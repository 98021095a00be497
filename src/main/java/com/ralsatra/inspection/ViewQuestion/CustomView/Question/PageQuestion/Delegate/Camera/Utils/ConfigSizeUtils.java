package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Utils;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Size choices for the Camera2 video recorder and its preview, and the preview's transform.
 */
public class ConfigSizeUtils {

    private static final Comparator<Size> BY_AREA =
            (lhs, rhs) -> Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());

    /**
     * The first 4:3 size no wider than 1080, else the last size offered.
     */
    public static Size chooseVideoSize(Size[] choices) {
        for (Size size : choices) {
            if (size.getWidth() == size.getHeight() * 4 / 3 && size.getWidth() <= 1080)
                return size;
        }
        return choices[choices.length - 1];
    }

    /**
     * The offered size nearest to the wanted one (sum of the width and height differences).
     */
    public static Size chooseClosestVideoSize(Size[] choices, Size wanted) {
        Size closest = choices[choices.length - 1];
        int best = Integer.MAX_VALUE;
        for (Size size : choices) {
            final int distance = Math.abs(size.getWidth() - wanted.getWidth())
                    + Math.abs(size.getHeight() - wanted.getHeight());
            if (distance < best) {
                best = distance;
                closest = size;
            }
        }
        return closest;
    }

    /**
     * The smallest size with the recorder's aspect ratio that covers the view, else the first size
     * offered.
     */
    public static Size chooseOptimalSizeVideo(Size[] choices, int width, int height, Size aspectRatio) {
        final List<Size> bigEnough = new ArrayList<>();
        final int w = aspectRatio.getWidth();
        final int h = aspectRatio.getHeight();
        for (Size option : choices) {
            if (option.getHeight() == option.getWidth() * h / w
                    && option.getWidth() >= width && option.getHeight() >= height)
                bigEnough.add(option);
        }
        return bigEnough.isEmpty() ? choices[0] : Collections.min(bigEnough, BY_AREA);
    }

    /**
     * Rotates and scales the preview into the view when the display is turned sideways.
     */
    public static void configureTransform(Activity activity, TextureView textureView, Size previewSize,
                                          int viewWidth, int viewHeight) {
        if (activity == null || textureView == null || previewSize == null)
            return;

        final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        final Matrix matrix = new Matrix();
        final RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        final RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        final float centerX = viewRect.centerX();
        final float centerY = viewRect.centerY();
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            final float scale = Math.max(
                    (float) viewHeight / previewSize.getHeight(),
                    (float) viewWidth / previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        }
        textureView.setTransform(matrix);
    }
}
