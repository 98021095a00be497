/*
 * Binds a layout whose root is a TextInputLayout containing one MultiAutoCompleteTextView with id
 * question_answer_view. inflate builds the tree and defers to bind, which returns a binding only
 * when that view is found below the root, and otherwise throws with the id's resource name. The
 * same id and field name appear in the single-choice and text table-row bindings, so callers reach
 * the answer field by one name in each.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MultiAutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class for the layout file multi_autocomplete_choice_table_row_answer_view.xml.
 */
@SuppressWarnings( { "unused", "RedundantSuppression" })
public final class MultiAutocompleteChoiceTableRowAnswerViewBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout rootView;

    // The editable answer field, which is a child of the root rather than the root itself.
    @NonNull
    public final MultiAutoCompleteTextView questionAnswerView;

    // Private, so instances exist only after bind has found the answer field.
    private MultiAutocompleteChoiceTableRowAnswerViewBinding(@NonNull final TextInputLayout rootView, @NonNull final MultiAutoCompleteTextView questionAnswerView) {
        this.rootView = rootView;
        this.questionAnswerView = questionAnswerView;
    }

    // Returns the TextInputLayout wrapper, not the text field inside it.
    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiAutocompleteChoiceTableRowAnswerViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Precondition: parent must be non-null when attachToParent is true.
    @NonNull
    public static MultiAutocompleteChoiceTableRowAnswerViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false returns the TextInputLayout root instead of the parent, while a given parent still
        // supplies layout params.
        final View root = inflater.inflate(R.layout.multi_autocomplete_choice_table_row_answer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiAutocompleteChoiceTableRowAnswerViewBinding bind(@NonNull final View rootView) {
        // The lookup stores its id first so that a missing view can be reported by name.
        int id;
        // A single lookup, yet the same labeled-block exit is used: a null result breaks to the
        // exception and skips the return.
        missingId: {
            id = R.id.question_answer_view;
            final MultiAutoCompleteTextView questionAnswerView = ViewBindings.findChildViewById(rootView, id);
            if (questionAnswerView == null) {
                break missingId;
            }

            // A root that is not a TextInputLayout throws ClassCastException here, even if the
            // child lookup succeeded.
            return new MultiAutocompleteChoiceTableRowAnswerViewBinding((TextInputLayout) rootView, questionAnswerView);
        }
        // id can only be R.id.question_answer_view here, so the message always names that id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
