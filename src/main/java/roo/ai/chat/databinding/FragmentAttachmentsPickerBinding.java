/*
 * Binds the attachments picker layout to typed fields. inflate creates the view tree from
 * fragment_attachments_picker and hands it to bind. bind looks up the three option buttons and
 * their dividers by ID and returns a binding only when all six exist. The root must be a
 * LinearLayout, because bind casts it. Callers keep the binding, read the public fields, and use
 * getRoot as the view to display.
 */
package roo.ai.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import roo.ai.chat.R;

/**
 * A view binding class for the 'fragment_attachments_picker.xml' layout.
 */
public final class FragmentAttachmentsPickerBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The public child views are never null once a binding exists, since bind refuses to construct
     * one otherwise.
     */
    public final TextView capturePhotoButton;
    public final View capturePhotoButtonDivider;
    public final TextView captureVideoButton;
    public final View captureVideoButtonDivider;
    public final TextView selectFromGalleryButton;
    public final View selectFromGalleryButtonDivider;

    private FragmentAttachmentsPickerBinding(LinearLayout rootView,
            TextView capturePhotoButton, View capturePhotoButtonDivider,
            TextView captureVideoButton, View captureVideoButtonDivider,
            TextView selectFromGalleryButton,
            View selectFromGalleryButtonDivider) {
        this.rootView = rootView;
        this.capturePhotoButton = capturePhotoButton;
        this.capturePhotoButtonDivider = capturePhotoButtonDivider;
        this.captureVideoButton = captureVideoButton;
        this.captureVideoButtonDivider = captureVideoButtonDivider;
        this.selectFromGalleryButton = selectFromGalleryButton;
        this.selectFromGalleryButtonDivider = selectFromGalleryButtonDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent layout params and is not attached anywhere.
     */
    public static FragmentAttachmentsPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAttachmentsPickerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching. The parent then only supplies layout
        // params, and inflate returns the layout's own root rather than the parent; attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.fragment_attachments_picker, parent, false);
        // When this flag is true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAttachmentsPickerBinding bind(View rootView) {
        // id always holds the ID currently being looked up, so after a break it names the view
        // that was missing.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below, while completing
        // all lookups returns from inside the block.
        missingId: {
            id = R.id.capturePhotoButton;
            TextView capturePhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (capturePhotoButton == null) {
                break missingId;
            }

            id = R.id.capturePhotoButtonDivider;
            View capturePhotoButtonDivider = ViewBindings.findChildViewById(rootView, id);
            if (capturePhotoButtonDivider == null) {
                break missingId;
            }

            id = R.id.captureVideoButton;
            TextView captureVideoButton = ViewBindings.findChildViewById(rootView, id);
            if (captureVideoButton == null) {
                break missingId;
            }

            id = R.id.captureVideoButtonDivider;
            View captureVideoButtonDivider = ViewBindings.findChildViewById(rootView, id);
            if (captureVideoButtonDivider == null) {
                break missingId;
            }

            id = R.id.selectFromGalleryButton;
            TextView selectFromGalleryButton = ViewBindings.findChildViewById(rootView, id);
            if (selectFromGalleryButton == null) {
                break missingId;
            }

            id = R.id.selectFromGalleryButtonDivider;
            View selectFromGalleryButtonDivider = ViewBindings.findChildViewById(rootView, id);
            if (selectFromGalleryButtonDivider == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentAttachmentsPickerBinding((LinearLayout) rootView, capturePhotoButton,
                    capturePhotoButtonDivider, captureVideoButton, captureVideoButtonDivider,
                    selectFromGalleryButton, selectFromGalleryButtonDivider);
        }
        // For example, if only the video button is absent, id still equals R.id.captureVideoButton
        // here, and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
