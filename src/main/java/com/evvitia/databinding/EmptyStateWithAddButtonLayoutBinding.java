/*
 * Binds the empty-state layout that has an add button, giving callers typed references to the
 * button, the help text and two guidelines. inflate never attaches while inflating, adds the root
 * afterward when asked, and hands the root to bind. bind looks up each child by ID in a fixed
 * order and throws at the first one that is missing. The finished holder keeps the references and
 * does not search the tree again.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class EmptyStateWithAddButtonLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button addButton;

    /**
     * This is the same object as rootView, because the layout's root serves as the container.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline guidelinePageSecondLeft;

    @NonNull
    public final Guideline guidelinePageSecondRight;

    @NonNull
    public final TextView textViewTextHelp;

    private EmptyStateWithAddButtonLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button addButton, @NonNull ConstraintLayout container,
            @NonNull Guideline guidelinePageSecondLeft, @NonNull Guideline guidelinePageSecondRight,
            @NonNull TextView textViewTextHelp) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.container = container;
        this.guidelinePageSecondLeft = guidelinePageSecondLeft;
        this.guidelinePageSecondRight = guidelinePageSecondRight;
        this.textViewTextHelp = textViewTextHelp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateWithAddButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root stays detached until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyStateWithAddButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so bind always receives this layout's root and not the parent.
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.empty_state_with_add_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyStateWithAddButtonLayoutBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so its last value survives the break and can
        // name the missing view.
        int id;
        missingId: {
            id = R.id.addButton;
            Button addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            // The container needs no lookup because it is the root itself. The cast throws
            // ClassCastException if the root is of another type.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Each step assigns id before searching, so a failed step leaves exactly that ID for
            // the exception below.
            id = R.id.guidelinePageSecondLeft;
            Guideline guidelinePageSecondLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePageSecondLeft == null) {
                break missingId;
            }

            id = R.id.guidelinePageSecondRight;
            Guideline guidelinePageSecondRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePageSecondRight == null) {
                break missingId;
            }

            id = R.id.textViewTextHelp;
            TextView textViewTextHelp = ViewBindings.findChildViewById(rootView, id);
            if (textViewTextHelp == null) {
                break missingId;
            }

            return new EmptyStateWithAddButtonLayoutBinding((ConstraintLayout) rootView, addButton,
                    container, guidelinePageSecondLeft, guidelinePageSecondRight, textViewTextHelp);
        }
        // Example: if only the help text is missing, the three earlier lookups succeed and id is
        // R.id.textViewTextHelp at the break. getResourceName turns it into its package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
