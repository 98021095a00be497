/*
 * Binds a layout whose root is a TextInputLayout holding one MaterialAutoCompleteTextView with id
 * question_answer_view. inflate creates the tree and passes it to bind, which returns a binding
 * once the child is found and otherwise throws naming that id. The field name matches the other
 * table-row answer bindings, so callers can fill in the answer through one field name in each of
 * them.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class for the layout file single_autocomplete_choice_table_row_answer_view.xml.
 */
@SuppressWarnings( { "unused", "RedundantSuppression" })
public final class SingleAutocompleteChoiceTableRowAnswerViewBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout rootView;

    // The child that holds the chosen answer; it sits below the TextInputLayout root rather than
    // being the root.
    @NonNull
    public final MaterialAutoCompleteTextView questionAnswerView;

    // Private, so an instance exists only after bind has found the child field.
    private SingleAutocompleteChoiceTableRowAnswerViewBinding(@NonNull final TextInputLayout rootView, @NonNull final MaterialAutoCompleteTextView questionAnswerView) {
        this.rootView = rootView;
        this.questionAnswerView = questionAnswerView;
    }

    // Returns the outer TextInputLayout, not the autocomplete field.
    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleAutocompleteChoiceTableRowAnswerViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Precondition: parent must be non-null when attachToParent is true.
    @NonNull
    public static SingleAutocompleteChoiceTableRowAnswerViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false keeps the return value the TextInputLayout root instead of the parent, while a
        // given parent still supplies layout params.
        final View root = inflater.inflate(R.layout.single_autocomplete_choice_table_row_answer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleAutocompleteChoiceTableRowAnswerViewBinding bind(@NonNull final View rootView) {
        // The lookup stores its id first so that a missing view can be reported by name.
        int id;
        // Labeled block with one lookup: a missing child breaks to the exception instead of
        // reaching the return.
        missingId: {
            id = R.id.question_answer_view;
            final MaterialAutoCompleteTextView questionAnswerView = ViewBindings.findChildViewById(rootView, id);
            if (questionAnswerView == null) {
                break missingId;
            }

            // A root of any class other than TextInputLayout throws ClassCastException here.
            return new SingleAutocompleteChoiceTableRowAnswerViewBinding((TextInputLayout) rootView, questionAnswerView);
        }
        // id is always R.id.question_answer_view at this point, so that is the name reported.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
