/*
 * Wraps a layout whose root is itself a single Chip, so the binding holds no child references and
 * getRoot returns that Chip with its own type.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evvitia.R;
import com.google.android.material.chip.Chip;

public final class FilterEntryBinding implements ViewBinding {
    @NonNull
    private final Chip rootView;

    private FilterEntryBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. Attaching is a separate addView, so bind gets the Chip and not
        // the parent, and attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.filter_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterEntryBinding bind(@NonNull View rootView) {
        // The explicit check gives a named exception even though the parameter is marked non-null,
        // because that annotation is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a Chip.
        return new FilterEntryBinding((Chip) rootView);
    }
}
