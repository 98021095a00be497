/*
 * Glide request listener for PictureDrawable loads that switches the target ImageView to a
 * software layer when an image arrives, and back to no layer when a load fails. Both callbacks
 * return false, so Glide still sets the drawable or error image itself while the listener only
 * adjusts the view.
 */
package com.ralsatra.inspection.glidesvg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {


    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target,
                                boolean isFirstResource) {
        // The cast requires the request's target to be an ImageViewTarget; any other target throws
        // ClassCastException here.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // Reset the view to its default layer type
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }


    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // Draw the picture on a software layer
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }


}
