/*
 * Binds the multi-choice autocomplete layout, a TextInputLayout root holding the framework
 * MultiAutoCompleteTextView. inflate builds R.layout.view_choice_autocomplete_multi, and bind
 * either wraps the found field or throws with its resource name. The field keeps the name
 * autocompleteTextView used by ViewChoiceAutocompleteBinding but has a different type, so code
 * serving both bindings cannot rely on a single field type.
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
 * <p>This class implements {@link androidx.viewbinding.ViewBinding} for the layout
 * resource {@code R.layout.view_choice_autocomplete_multi}.</p>
 * <p>The following listing indicates the view IDs that have been included in this binding.</p><table>
 *   <tr><td><code>@+id/autocompleteTextView</code></td><td>{@link android.widget.MultiAutoCompleteTextView}</td></tr>
 * </table>
 */
public final class ViewChoiceAutocompleteMultiBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final MultiAutoCompleteTextView autocompleteTextView;

  private ViewChoiceAutocompleteMultiBinding(@NonNull TextInputLayout rootView,
      @NonNull MultiAutoCompleteTextView autocompleteTextView) {
    this.rootView = rootView;
    this.autocompleteTextView = autocompleteTextView;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoiceAutocompleteMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoiceAutocompleteMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value handed to bind is always the layout root;
    // attachToParent true adds it to parent afterwards and so needs a non-null parent.
    View root = inflater.inflate(R.layout.view_choice_autocomplete_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoiceAutocompleteMultiBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Only descendants of the root are searched; a view with this id that is not a
      // MultiAutoCompleteTextView throws ClassCastException at the assignment.
      id = R.id.autocompleteTextView;
      MultiAutoCompleteTextView autocompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTextView == null) {
        break missingId;
      }

      // rootView must be a TextInputLayout, or this cast throws ClassCastException even though the
      // child was found.
      return new ViewChoiceAutocompleteMultiBinding((TextInputLayout) rootView,
          autocompleteTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
