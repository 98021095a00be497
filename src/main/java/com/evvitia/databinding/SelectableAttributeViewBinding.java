/*
 * Binds the selectable_attribute_view layout, whose root is a TextInputLayout containing a
 * MaterialAutoCompleteTextView. inflate creates the tree and calls bind, which looks up the text
 * view by id and reuses the root for the textInputLayout field. A missing text view makes bind
 * throw NullPointerException naming the auto_complete_text_view resource.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class SelectableAttributeViewBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final TextInputLayout textInputLayout;

  private SelectableAttributeViewBinding(@NonNull final TextInputLayout rootView,
      @NonNull final MaterialAutoCompleteTextView autoCompleteTextView,
      @NonNull final TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableAttributeViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableAttributeViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached with the parent only for layout params; a true attachToParent adds the
    // root afterwards and requires a non-null parent.
    final View root = inflater.inflate(R.layout.selectable_attribute_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableAttributeViewBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.auto_complete_text_view;
      // The result is assigned to MaterialAutoCompleteTextView, so whatever view carries this id
      // must be of that type.
      final MaterialAutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      // No lookup is needed because the field is the root; a root of another type throws
      // ClassCastException here.
      final TextInputLayout textInputLayout = (TextInputLayout) rootView;

      return new SelectableAttributeViewBinding((TextInputLayout) rootView, autoCompleteTextView,
          textInputLayout);
    }
    // Reached only when the text view lookup returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
