/*
 * Wraps a comment item's view tree in an object whose final fields give typed access to its nine
 * named child views. Control always ends in bind: inflate builds the tree from the layout
 * resource, may add it to a parent, and then hands the root to bind. bind looks up each child in a
 * fixed order and stops at the first one that is absent. So either every field is filled and an
 * instance is returned, or no instance exists and a NullPointerException names the missing id;
 * callers never receive a partly filled binding.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

/**
 * A view binding class for the layout file item_workflow_comment_right.xml.
 */
@SuppressWarnings( { "unused", "RedundantSuppression" })
public final class ItemWorkflowCommentRightBinding implements ViewBinding {
    // Held privately and exposed through getRoot, which returns it typed as FrameLayout.
    @NonNull
    private final FrameLayout rootView;

    // A ConstraintLayout Group, so setting its visibility applies to every view it references, all
    // at once.
    @NonNull
    public final Group attachedFileGroup;

    @NonNull
    public final ImageView attachedImageView;

    @NonNull
    public final TextView authorTextView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final ImageView fileImageView;

    @NonNull
    public final TextView fileNameTextView;

    @NonNull
    public final TextView messageTextView;

    @NonNull
    public final TextView workflowTextView;

    // Private, so instances come only from bind, and only after every lookup has succeeded; it
    // just stores the references it is given.
    private ItemWorkflowCommentRightBinding(@NonNull final FrameLayout rootView, @NonNull final Group attachedFileGroup, @NonNull final ImageView attachedImageView, @NonNull final TextView authorTextView, @NonNull final ConstraintLayout containerLayout, @NonNull final TextView dateTextView, @NonNull final ImageView fileImageView, @NonNull final TextView fileNameTextView, @NonNull final TextView messageTextView, @NonNull final TextView workflowTextView) {
        this.rootView = rootView;
        this.attachedFileGroup = attachedFileGroup;
        this.attachedImageView = attachedImageView;
        this.authorTextView = authorTextView;
        this.containerLayout = containerLayout;
        this.dateTextView = dateTextView;
        this.fileImageView = fileImageView;
        this.fileNameTextView = fileNameTextView;
        this.messageTextView = messageTextView;
        this.workflowTextView = workflowTextView;
    }

    // Narrows the return type of ViewBinding's getRoot to FrameLayout, so callers can use
    // FrameLayout methods without a cast.
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    // Shorthand for inflating with no parent; the result is detached until a caller adds it
    // somewhere.
    @NonNull
    public static ItemWorkflowCommentRightBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Precondition: parent must be non-null when attachToParent is true, because it is
    // dereferenced to add the root.
    @NonNull
    public static ItemWorkflowCommentRightBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passes false even when attaching. With a parent and false, LayoutInflater still uses the
        // parent to build the root's layout params but returns the inflated root itself. With true
        // it would return the parent instead of the layout's root that bind expects.
        final View root = inflater.inflate(R.layout.item_workflow_comment_right, parent, false);
        // Adding the view as a separate step keeps root pointing at the layout's own root whether
        // or not it is attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkflowCommentRightBinding bind(@NonNull final View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by name.
        int id;
        // A labeled block serves as the single failure exit: each null check breaks to the code
        // after the block, and only a run in which all nine views are found reaches the return
        // inside it.
        missingId: {
            // Lookups run in this fixed order, so when several views are absent the error reports
            // the earliest one; for example, if both authorTextView and dateTextView are missing,
            // the message names authorTextView's id.
            id = R.id.attachedFileGroup;
            final Group attachedFileGroup = ViewBindings.findChildViewById(rootView, id);
            if (attachedFileGroup == null) {
                break missingId;
            }

            id = R.id.attachedImageView;
            final ImageView attachedImageView = ViewBindings.findChildViewById(rootView, id);
            if (attachedImageView == null) {
                break missingId;
            }

            id = R.id.authorTextView;
            final TextView authorTextView = ViewBindings.findChildViewById(rootView, id);
            if (authorTextView == null) {
                break missingId;
            }

            id = R.id.containerLayout;
            final ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.dateTextView;
            final TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.fileImageView;
            final ImageView fileImageView = ViewBindings.findChildViewById(rootView, id);
            if (fileImageView == null) {
                break missingId;
            }

            id = R.id.fileNameTextView;
            final TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (fileNameTextView == null) {
                break missingId;
            }

            id = R.id.messageTextView;
            final TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageTextView == null) {
                break missingId;
            }

            id = R.id.workflowTextView;
            final TextView workflowTextView = ViewBindings.findChildViewById(rootView, id);
            if (workflowTextView == null) {
                break missingId;
            }

            // Casts the root to FrameLayout; a root of any other class throws ClassCastException
            // here, after all child lookups have passed.
            return new ItemWorkflowCommentRightBinding((FrameLayout) rootView, attachedFileGroup, attachedImageView, authorTextView, containerLayout, dateTextView, fileImageView, fileNameTextView, messageTextView, workflowTextView);
        }
        // id still holds the value set just before the failed lookup, and getResourceName turns it
        // into its full resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
