/*
 * Binds the fullscreen media dialog's tree, looking up a close button, a ViewPager2 and a counter
 * text view under a ConstraintLayout root. inflate creates the tree and delegates to bind. bind
 * either returns an instance holding all three views or throws, naming the first view not found in
 * the order close button, pager, counter.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsatra.inspection.R;

/**
 * A view binding class for the layout file media_fullscreen_dialog_layout.xml.
 */
@SuppressWarnings( { "unused", "RedundantSuppression" })
public final class MediaFullscreenDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    // ViewPager2 pages through its adapter's items, so this binding holds only the pager, not the
    // pages it shows.
    @NonNull
    public final ViewPager2 fullscreenViewPager;

    @NonNull
    public final TextView mediaCounter;

    // Private, so an instance exists only once bind has found all three views.
    private MediaFullscreenDialogLayoutBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView closeButton, @NonNull final ViewPager2 fullscreenViewPager, @NonNull final TextView mediaCounter) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.fullscreenViewPager = fullscreenViewPager;
        this.mediaCounter = mediaCounter;
    }

    // Returns the root typed as ConstraintLayout instead of plain View.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaFullscreenDialogLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Precondition: parent may be null only when attachToParent is false, since it is dereferenced
    // when attaching.
    @NonNull
    public static MediaFullscreenDialogLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false keeps the parent's role to supplying layout params, and makes the call
        // return the layout's own root, which bind needs.
        final View root = inflater.inflate(R.layout.media_fullscreen_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaFullscreenDialogLayoutBinding bind(@NonNull final View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by name.
        int id;
        // Any failed check breaks out of this block to the exception below; the return inside is
        // reached only when every lookup succeeds.
        missingId: {
            id = R.id.close_button;
            final ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.fullscreen_view_pager;
            final ViewPager2 fullscreenViewPager = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenViewPager == null) {
                break missingId;
            }

            id = R.id.media_counter;
            final TextView mediaCounter = ViewBindings.findChildViewById(rootView, id);
            if (mediaCounter == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new MediaFullscreenDialogLayoutBinding((ConstraintLayout) rootView, closeButton, fullscreenViewPager, mediaCounter);
        }
        // For example, if only the pager is missing, id equals R.id.fullscreen_view_pager at this
        // point, and the message carries that id's resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
