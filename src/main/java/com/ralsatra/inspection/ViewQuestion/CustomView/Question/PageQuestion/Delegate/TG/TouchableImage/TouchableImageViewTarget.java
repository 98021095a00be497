/*
 * Receives a decoded Bitmap from a Glide load and passes it straight to the BitmapReadyCallback
 * given at construction. The target itself keeps no reference to the bitmap.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TouchableImage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that hands the decoded canvas bitmap to a callback.
 */
public class TouchableImageViewTarget extends CustomTarget<Bitmap> {

    public interface BitmapReadyCallback {
        void onReady(Bitmap bitmap);
    }

    private final BitmapReadyCallback callback;

    public TouchableImageViewTarget(BitmapReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Runs once for each successful load. The transition argument is ignored, so the callback
        // gets the bitmap exactly as Glide delivered it.
        callback.onReady(resource);
    }

    /**
     * This target holds nothing to release, so clearing the load does not notify the callback.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
