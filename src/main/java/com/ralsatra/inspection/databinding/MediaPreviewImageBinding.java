/*
 * Wraps a layout whose root is a single ImageView, exposed both as the root and as previewImage,
 * which are the same object.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsatra.inspection.R;

/**
 * A view binding class for the layout file media_preview_image.xml.
 */
@SuppressWarnings( { "unused", "RedundantSuppression" })
public final class MediaPreviewImageBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    // Identical reference to rootView; no child lookup produces it.
    @NonNull
    public final ImageView previewImage;

    private MediaPreviewImageBinding(@NonNull final ImageView rootView, @NonNull final ImageView previewImage) {
        this.rootView = rootView;
        this.previewImage = previewImage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaPreviewImageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Precondition: parent must be non-null when attachToParent is true.
    @NonNull
    public static MediaPreviewImageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false returns the ImageView itself while still letting a given parent produce its layout
        // params; attaching happens on the next step.
        final View root = inflater.inflate(R.layout.media_preview_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaPreviewImageBinding bind(@NonNull final View rootView) {
        // The @NonNull annotation is not checked at run time, so null is caught here with
        // "rootView" as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view of a type other than ImageView throws ClassCastException at this cast.
        final ImageView previewImage = (ImageView) rootView;

        return new MediaPreviewImageBinding((ImageView) rootView, previewImage);
    }
}
