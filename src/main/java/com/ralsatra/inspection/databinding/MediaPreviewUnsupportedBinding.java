/*
 * Wraps a layout that is just one TextView, exposed both as the root and as previewTextView; bind
 * checks the argument for null and casts it, with no child lookup.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsatra.inspection.R;

/**
 * A view binding class for the layout file media_preview_unsupported.xml.
 */
@SuppressWarnings( { "unused", "RedundantSuppression" })
public final class MediaPreviewUnsupportedBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    // Refers to the same TextView as rootView.
    @NonNull
    public final TextView previewTextView;

    private MediaPreviewUnsupportedBinding(@NonNull final TextView rootView, @NonNull final TextView previewTextView) {
        this.rootView = rootView;
        this.previewTextView = previewTextView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaPreviewUnsupportedBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Precondition: parent must be non-null when attachToParent is true.
    @NonNull
    public static MediaPreviewUnsupportedBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false makes inflate return the TextView rather than the parent; a given parent still
        // supplies layout params.
        final View root = inflater.inflate(R.layout.media_preview_unsupported, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaPreviewUnsupportedBinding bind(@NonNull final View rootView) {
        // Guards against a null argument, which the @NonNull annotation alone does not prevent at
        // run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a TextView.
        final TextView previewTextView = (TextView) rootView;

        return new MediaPreviewUnsupportedBinding((TextView) rootView, previewTextView);
    }
}
