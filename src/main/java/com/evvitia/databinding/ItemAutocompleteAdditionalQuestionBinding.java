/*
 * Wraps a layout whose root is a single TextView, with no children to look up. inflate builds it,
 * optionally attaches it to a parent, and binds it. bind rejects null and casts.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evvitia.R;

public final class ItemAutocompleteAdditionalQuestionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * rootView is the whole layout, and bind has already checked it for null.
   */
  private ItemAutocompleteAdditionalQuestionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompleteAdditionalQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompleteAdditionalQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for it. When
    // attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_autocomplete_additional_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompleteAdditionalQuestionBinding bind(@NonNull View rootView) {
    // This is a run-time null check, because the @NonNull annotation does not enforce anything at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    return new ItemAutocompleteAdditionalQuestionBinding((TextView) rootView);
  }
}
