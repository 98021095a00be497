/*
 * Loads an image into a TouchableImageViewTarget through Glide, from a URI string, a Bitmap or a
 * File. Each method first clears the target's earlier request, then requests a bitmap with the
 * memory cache skipped and disk caching off, so every call decodes its source again. The three
 * methods differ only in the model they pass to load().
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TouchableImage.TouchableImageViewTarget;

import java.io.File;

public class LoadImageUtils {

    /**
     * Passed to Glide.with on every call, so each request follows the lifecycle Glide derives from
     * this context.
     */
    private Context context;

    public LoadImageUtils(Context context) {
        this.context = context;
    }

    public void loadTurboGraphicImage(String imageUri, TouchableImageViewTarget imageViewTarget) {
        // Clearing first cancels any load still bound to this target, so an older image cannot
        // replace the newer one when it finishes.
        Glide.with(context).clear(imageViewTarget);
        Glide.with(context)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .onlyRetrieveFromCache(false)
                .load(imageUri)
                .into(imageViewTarget);
    }

    public void loadTurboGraphicImageByCache(Bitmap imageBitmap, TouchableImageViewTarget imageViewTarget) {
        Glide.with(context).clear(imageViewTarget);
        // The given Bitmap is Glide's model here, with the same no-cache options as the URI path.
        Glide.with(context)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .onlyRetrieveFromCache(false)
                .load(imageBitmap)
                .into(imageViewTarget);
    }

    public void loadTurboGraphicImageFromFile(File imageFile, TouchableImageViewTarget imageViewTarget) {
        Glide.with(context).clear(imageViewTarget);
        Glide.with(context)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .onlyRetrieveFromCache(false)
                .load(imageFile)
                .into(imageViewTarget);
    }
}
