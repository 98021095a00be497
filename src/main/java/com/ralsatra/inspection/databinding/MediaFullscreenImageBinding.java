/*
 * Wraps a layout whose root is itself the only view, a GestureImageView, so no child lookup is
 * needed and the root and the public field refer to the same object.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.ralsatra.inspection.R;

/**
 * A view binding class for the layout file media_fullscreen_image.xml.
 */
@SuppressWarnings( { "unused", "RedundantSuppression" })
public final class MediaFullscreenImageBinding implements ViewBinding {
    @NonNull
    private final GestureImageView rootView;

    // The same object as rootView, offered under a name of its own.
    @NonNull
    public final GestureImageView mediaFullscreenImageView;

    private MediaFullscreenImageBinding(@NonNull final GestureImageView rootView, @NonNull final GestureImageView mediaFullscreenImageView) {
        this.rootView = rootView;
        this.mediaFullscreenImageView = mediaFullscreenImageView;
    }

    @Override
    @NonNull
    public GestureImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaFullscreenImageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Precondition: parent must be non-null when attachToParent is true.
    @NonNull
    public static MediaFullscreenImageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false makes inflate return the GestureImageView itself, with layout params taken from
        // parent when one is given, rather than returning the parent.
        final View root = inflater.inflate(R.layout.media_fullscreen_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaFullscreenImageBinding bind(@NonNull final View rootView) {
        // @NonNull is not enforced at run time, so a null argument is rejected here, with the
        // parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a GestureImageView, for example a
        // root from a different layout.
        final GestureImageView mediaFullscreenImageView = (GestureImageView) rootView;

        return new MediaFullscreenImageBinding((GestureImageView) rootView, mediaFullscreenImageView);
    }
}
