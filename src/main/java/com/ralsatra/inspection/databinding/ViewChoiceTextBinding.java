/*
 * Binds a text-entry layout under a ConstraintLayout root: an AppCompatEditText for the content
 * and a TextView for errors. inflate inflates the layout without attaching, adds it to the parent
 * when asked, and passes the top view to bind. bind resolves both children by id or throws, naming
 * the first one it cannot find.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ViewChoiceTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editTextTextContent;

  @NonNull
  public final TextView textViewError;

  /**
   * Reached only from bind once both lookups have succeeded, so neither field is ever null.
   */
  private ViewChoiceTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editTextTextContent, @NonNull TextView textViewError) {
    this.rootView = rootView;
    this.editTextTextContent = editTextTextContent;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoiceTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoiceTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than parent, which
    // bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_choice_text, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoiceTextBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.edit_text_text_content;
      AppCompatEditText editTextTextContent = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextContent == null) {
        break missingId;
      }

      // Runs only if the edit text was found; if the edit text is missing, id still names
      // edit_text_text_content when the error is built.
      id = R.id.text_view_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      return new ViewChoiceTextBinding((ConstraintLayout) rootView, editTextTextContent,
          textViewError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
