/*
 * Binds a layout whose root is a Material TextInputLayout wrapping one
 * MaterialAutoCompleteTextView. inflate builds R.layout.view_choice_autocomplete and passes the
 * root to bind. bind finds the text field below that root, or throws with the field's resource
 * name when it is absent. getRoot hands back the TextInputLayout, and autocompleteTextView is the
 * inner field.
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
 * <p>This class implements {@link androidx.viewbinding.ViewBinding} for the layout
 * resource {@code R.layout.view_choice_autocomplete}.</p>
 * <p>The following listing indicates the view IDs that have been included in this binding.</p><table>
 *   <tr><td><code>@+id/autocompleteTextView</code></td><td>{@link com.google.android.material.textfield.MaterialAutoCompleteTextView}</td></tr>
 * </table>
 */
public final class ViewChoiceAutocompleteBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView autocompleteTextView;

  private ViewChoiceAutocompleteBinding(@NonNull TextInputLayout rootView,
      @NonNull MaterialAutoCompleteTextView autocompleteTextView) {
    this.rootView = rootView;
    this.autocompleteTextView = autocompleteTextView;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoiceAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoiceAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the TextInputLayout itself. A given parent
    // supplies its layout parameters and is joined by addView only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_choice_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoiceAutocompleteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById looks only below the root, so this field must be a descendant of the
      // TextInputLayout, not the root itself.
      id = R.id.autocompleteTextView;
      MaterialAutoCompleteTextView autocompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTextView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a TextInputLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ViewChoiceAutocompleteBinding((TextInputLayout) rootView, autocompleteTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
