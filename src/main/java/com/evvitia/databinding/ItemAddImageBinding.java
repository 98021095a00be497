/*
 * Binds the add-image item layout, giving typed access to its two image views. inflate builds the
 * tree from R.layout.item_add_image, and bind resolves both IDs or throws for the first one
 * missing.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

/** View binding for {@code item_add_image.xml}. */
public final class ItemAddImageBinding implements ViewBinding {
    /**
     * Root of the item; bind fills it by casting the given view to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView addIcon;
    @NonNull public final AppCompatImageView image;

    private ItemAddImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView addIcon,
            @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.addIcon = addIcon;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the optional addView after it is the only attachment, and it
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_add_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up addIcon, then image, under rootView. If addIcon is absent, image is never checked
     * and the message names addIcon.
     */
    @NonNull
    public static ItemAddImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = R.id.addIcon;
        AppCompatImageView addIcon = ViewBindings.findChildViewById(rootView, id);
        if (addIcon == null) {
            break missingId;
        }

        id = R.id.image;
        AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            break missingId;
        }

        return new ItemAddImageBinding((ConstraintLayout) rootView, addIcon, image);
        }
        // Runs only after a break, with id naming the view that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
