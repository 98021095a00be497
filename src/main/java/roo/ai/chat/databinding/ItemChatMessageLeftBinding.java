/*
 * Binds the left-side chat message item layout to typed fields: author, date, message text,
 * workflow label, and an attached file or image area. inflate builds item_chat_message_left and
 * delegates to bind. bind checks the eight child IDs in order and returns a binding only if all of
 * them are present; the first absent one produces a NullPointerException naming it. The root must
 * be a FrameLayout.
 */
package roo.ai.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import roo.ai.chat.R;

/**
 * A view binding class for the 'item_chat_message_left.xml' layout.
 */
public final class ItemChatMessageLeftBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * A ConstraintLayout Group is a helper that can set the visibility of the views it references
     * all at once. bind finds it by ID like any other child.
     */
    public final Group attachedFileGroup;
    /**
     * Despite its name, this view is typed as a LinearLayout, not an ImageView.
     */
    public final LinearLayout attachedImageView;
    public final TextView authorTextView;
    public final TextView dateTextView;
    public final ImageView fileImageView;
    public final TextView fileNameTextView;
    public final TextView messageTextView;
    public final TextView workflowTextView;

    private ItemChatMessageLeftBinding(FrameLayout rootView,
            Group attachedFileGroup, LinearLayout attachedImageView,
            TextView authorTextView, TextView dateTextView,
            ImageView fileImageView, TextView fileNameTextView,
            TextView messageTextView, TextView workflowTextView) {
        this.rootView = rootView;
        this.attachedFileGroup = attachedFileGroup;
        this.attachedImageView = attachedImageView;
        this.authorTextView = authorTextView;
        this.dateTextView = dateTextView;
        this.fileImageView = fileImageView;
        this.fileNameTextView = fileNameTextView;
        this.messageTextView = messageTextView;
        this.workflowTextView = workflowTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent layout params and is not attached; the caller places
     * it in a hierarchy.
     */
    public static ItemChatMessageLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatMessageLeftBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout's own root is returned. Attaching, when asked for,
        // happens next via addView.
        View root = inflater.inflate(R.layout.item_chat_message_left, parent, false);
        // Requires a non-null parent when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatMessageLeftBinding bind(View rootView) {
        int id;
        // The lookup order decides which ID is reported when several views are missing, and id
        // always names the lookup in progress.
        missingId: {
            id = R.id.attachedFileGroup;
            Group attachedFileGroup = ViewBindings.findChildViewById(rootView, id);
            if (attachedFileGroup == null) {
                break missingId;
            }

            id = R.id.attachedImageView;
            LinearLayout attachedImageView = ViewBindings.findChildViewById(rootView, id);
            if (attachedImageView == null) {
                break missingId;
            }

            id = R.id.authorTextView;
            TextView authorTextView = ViewBindings.findChildViewById(rootView, id);
            if (authorTextView == null) {
                break missingId;
            }

            id = R.id.dateTextView;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.fileImageView;
            ImageView fileImageView = ViewBindings.findChildViewById(rootView, id);
            if (fileImageView == null) {
                break missingId;
            }

            id = R.id.fileNameTextView;
            TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (fileNameTextView == null) {
                break missingId;
            }

            id = R.id.messageTextView;
            TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageTextView == null) {
                break missingId;
            }

            id = R.id.workflowTextView;
            TextView workflowTextView = ViewBindings.findChildViewById(rootView, id);
            if (workflowTextView == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout's root is a FrameLayout.
            return new ItemChatMessageLeftBinding((FrameLayout) rootView, attachedFileGroup,
                    attachedImageView, authorTextView, dateTextView, fileImageView, fileNameTextView,
                    messageTextView, workflowTextView);
        }
        // getResourceName turns the numeric ID into its package:type/name string, and throws
        // Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
