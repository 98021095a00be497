/*
 * Wraps a layout made of a single media3 PlayerView, so the root and the one public field are the
 * same object and bind needs only a null check and a cast.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.ralsatra.inspection.R;

/**
 * A view binding class for the layout file media_fullscreen_video.xml.
 */
@SuppressWarnings( { "unused", "RedundantSuppression" })
public final class MediaFullscreenVideoBinding implements ViewBinding {
    @NonNull
    private final PlayerView rootView;

    // The same object as rootView; it holds no player until a caller attaches one.
    @NonNull
    public final PlayerView mediaFullscreenVideo;

    private MediaFullscreenVideoBinding(@NonNull final PlayerView rootView, @NonNull final PlayerView mediaFullscreenVideo) {
        this.rootView = rootView;
        this.mediaFullscreenVideo = mediaFullscreenVideo;
    }

    @Override
    @NonNull
    public PlayerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaFullscreenVideoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Precondition: parent must be non-null when attachToParent is true.
    @NonNull
    public static MediaFullscreenVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // With false, the returned view is the PlayerView, not the parent, while a non-null parent
        // still provides its layout params.
        final View root = inflater.inflate(R.layout.media_fullscreen_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaFullscreenVideoBinding bind(@NonNull final View rootView) {
        // Rejects null explicitly, because the @NonNull annotation does not stop a null argument
        // at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Passing any view that is not a PlayerView throws ClassCastException here.
        final PlayerView mediaFullscreenVideo = (PlayerView) rootView;

        return new MediaFullscreenVideoBinding((PlayerView) rootView, mediaFullscreenVideo);
    }
}
