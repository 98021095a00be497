/*
 * Wraps a layout consisting of one media3 PlayerView, shared by the root and the videoPlayer
 * field, so bind needs only a null check and a cast.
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
 * A view binding class for the layout file media_preview_video.xml.
 */
@SuppressWarnings( { "unused", "RedundantSuppression" })
public final class MediaPreviewVideoBinding implements ViewBinding {
    @NonNull
    private final PlayerView rootView;

    // Same object as rootView.
    @NonNull
    public final PlayerView videoPlayer;

    private MediaPreviewVideoBinding(@NonNull final PlayerView rootView, @NonNull final PlayerView videoPlayer) {
        this.rootView = rootView;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public PlayerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaPreviewVideoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Precondition: parent must be non-null when attachToParent is true.
    @NonNull
    public static MediaPreviewVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false returns the PlayerView itself rather than the parent, while a given parent still
        // produces its layout params.
        final View root = inflater.inflate(R.layout.media_preview_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaPreviewVideoBinding bind(@NonNull final View rootView) {
        // Rejects null at run time, which the @NonNull annotation does not enforce.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view of any other type throws ClassCastException here.
        final PlayerView videoPlayer = (PlayerView) rootView;

        return new MediaPreviewVideoBinding((PlayerView) rootView, videoPlayer);
    }
}
