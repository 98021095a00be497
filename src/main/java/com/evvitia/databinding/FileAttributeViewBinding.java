/*
 * Gives typed access to the views of a file-attribute layout: a chip group with its title, hint,
 * error text and divider, plus an upload image, all inside a ConstraintLayout root. inflate
 * creates the tree detached, attaches it afterward when asked, and then calls bind. bind resolves
 * six children by ID in order and stops at the first absent one, throwing an exception that names
 * it. The root also fills viewLayout, so it can be reached through both getRoot and that field.
 */
package com.evvitia.databinding;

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

import com.evvitia.R;
import com.google.android.material.chip.ChipGroup;

public final class FileAttributeViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChipGroup chipGroup;

    /**
     * The divider is typed as a plain View, so any view class in the layout satisfies this lookup.
     */
    @NonNull
    public final View chipGroupDivider;

    @NonNull
    public final TextView chipGroupError;

    @NonNull
    public final TextView chipGroupHint;

    @NonNull
    public final TextView chipGroupTitle;

    @NonNull
    public final ImageView uploadImage;

    /**
     * This is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout viewLayout;

    private FileAttributeViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ChipGroup chipGroup, @NonNull View chipGroupDivider,
            @NonNull TextView chipGroupError, @NonNull TextView chipGroupHint,
            @NonNull TextView chipGroupTitle, @NonNull ImageView uploadImage,
            @NonNull ConstraintLayout viewLayout) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.chipGroupDivider = chipGroupDivider;
        this.chipGroupError = chipGroupError;
        this.chipGroupHint = chipGroupHint;
        this.chipGroupTitle = chipGroupTitle;
        this.uploadImage = uploadImage;
        this.viewLayout = viewLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileAttributeViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileAttributeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so bind gets this layout's root and not the parent.
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.file_attribute_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileAttributeViewBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the value from the failed lookup is still
        // there after the break.
        int id;
        missingId: {
            // Lookups run in this fixed order, and the first null ends the search, so later IDs
            // are not checked. Example: if both chipGroupHint and uploadImage are absent, the
            // exception names chipGroupHint.
            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.chipGroupDivider;
            View chipGroupDivider = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupDivider == null) {
                break missingId;
            }

            id = R.id.chipGroupError;
            TextView chipGroupError = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupError == null) {
                break missingId;
            }

            id = R.id.chipGroupHint;
            TextView chipGroupHint = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupHint == null) {
                break missingId;
            }

            id = R.id.chipGroupTitle;
            TextView chipGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupTitle == null) {
                break missingId;
            }

            id = R.id.uploadImage;
            ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
            if (uploadImage == null) {
                break missingId;
            }

            // This is taken from the root only after all six lookups succeed. The same object then
            // fills both the rootView and the viewLayout arguments.
            ConstraintLayout viewLayout = (ConstraintLayout) rootView;

            return new FileAttributeViewBinding((ConstraintLayout) rootView, chipGroup,
                    chipGroupDivider, chipGroupError, chipGroupHint, chipGroupTitle, uploadImage,
                    viewLayout);
        }
        // getResourceName turns the numeric ID left in id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
