/*
 * Wraps a layout whose root is a single TextView, exposed as questionAnswerView, the same field
 * name used by the other table-row answer bindings, and the same object as the root.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsatra.inspection.R;

/**
 * A view binding class for the layout file selectable_choice_table_row_answer_view.xml.
 */
@SuppressWarnings( { "unused", "RedundantSuppression" })
public final class SelectableChoiceTableRowAnswerViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    // The same TextView as rootView; unlike the autocomplete and text variants, no child lookup is
    // involved.
    @NonNull
    public final TextView questionAnswerView;

    private SelectableChoiceTableRowAnswerViewBinding(@NonNull final TextView rootView, @NonNull final TextView questionAnswerView) {
        this.rootView = rootView;
        this.questionAnswerView = questionAnswerView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectableChoiceTableRowAnswerViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Precondition: parent must be non-null when attachToParent is true.
    @NonNull
    public static SelectableChoiceTableRowAnswerViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false yields the TextView root rather than the parent; a given parent still supplies
        // layout params.
        final View root = inflater.inflate(R.layout.selectable_choice_table_row_answer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectableChoiceTableRowAnswerViewBinding bind(@NonNull final View rootView) {
        // Catches a null argument at run time, which @NonNull does not do.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a TextView.
        final TextView questionAnswerView = (TextView) rootView;

        return new SelectableChoiceTableRowAnswerViewBinding((TextView) rootView, questionAnswerView);
    }
}
