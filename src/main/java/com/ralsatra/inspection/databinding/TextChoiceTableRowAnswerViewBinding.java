/*
 * Binds a layout whose root is a TextInputLayout wrapping one TextInputEditText with id
 * question_answer_view. inflate builds the tree and hands it to bind, which returns a binding only
 * if that child is found and otherwise throws with the id's resource name. It shares that id and
 * field name with the autocomplete table-row bindings.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class for the layout file text_choice_table_row_answer_view.xml.
 */
@SuppressWarnings( { "unused", "RedundantSuppression" })
public final class TextChoiceTableRowAnswerViewBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout rootView;

    // The free-text answer field, a child of the root rather than the root.
    @NonNull
    public final TextInputEditText questionAnswerView;

    // Private, so instances come only from a successful bind.
    private TextChoiceTableRowAnswerViewBinding(@NonNull final TextInputLayout rootView, @NonNull final TextInputEditText questionAnswerView) {
        this.rootView = rootView;
        this.questionAnswerView = questionAnswerView;
    }

    // Gives the TextInputLayout wrapper, not the edit text inside it.
    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextChoiceTableRowAnswerViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Precondition: parent must be non-null when attachToParent is true.
    @NonNull
    public static TextChoiceTableRowAnswerViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false returns the TextInputLayout root rather than the parent, while a given parent
        // still supplies layout params.
        final View root = inflater.inflate(R.layout.text_choice_table_row_answer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextChoiceTableRowAnswerViewBinding bind(@NonNull final View rootView) {
        // The lookup stores its id first so that a missing view can be reported by name.
        int id;
        // With one lookup, the block has one failure path: a null result breaks to the exception
        // below.
        missingId: {
            id = R.id.question_answer_view;
            final TextInputEditText questionAnswerView = ViewBindings.findChildViewById(rootView, id);
            if (questionAnswerView == null) {
                break missingId;
            }

            // A root of another class throws ClassCastException at this cast.
            return new TextChoiceTableRowAnswerViewBinding((TextInputLayout) rootView, questionAnswerView);
        }
        // Only R.id.question_answer_view can be held here, so the message always names it.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
