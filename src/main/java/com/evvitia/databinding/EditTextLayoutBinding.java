/*
 * Wraps the inflated edit_text_layout tree so callers reach its EditText through a field instead
 * of repeated lookups. Both inflate overloads end in bind, which resolves the child by ID once and
 * builds the holder, or throws if the child is absent.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class EditTextLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText editText;

    private EditTextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view stays detached and the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false, so it is not attached here; attaching separately means
        // bind always gets the layout's own root and never the parent. attachToParent set to true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.edit_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditTextLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout, or a
            // ClassCastException is thrown.
            return new EditTextLayoutBinding((ConstraintLayout) rootView, editText);
        }
        // This is reached only by break missingId, with id still holding the ID that failed, so
        // the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
