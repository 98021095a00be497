/*
 * Binds a text question layout whose root is a TextInputLayout wrapping a TextInputEditText. bind
 * looks up only the edit text by id and reuses the root as the textInputLayoutText field. If the
 * edit text is missing, it throws an exception naming that id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AdditionalTextQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText textInputEditText;

  /**
   * textInputLayoutText is the same object as the root view.
   */
  @NonNull
  public final TextInputLayout textInputLayoutText;

  private AdditionalTextQuestionLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText textInputEditText,
      @NonNull TextInputLayout textInputLayoutText) {
    this.rootView = rootView;
    this.textInputEditText = textInputEditText;
    this.textInputLayoutText = textInputLayoutText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalTextQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated layout stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalTextQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only added to the parent if asked. Attaching to a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.additional_text_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalTextQuestionLayoutBinding bind(@NonNull View rootView) {
    // There is one child lookup, so on failure id always names the edit text.
    int id;
    missingId: {
      id = R.id.text_input_edit_text;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      // This needs no lookup because the layout root is itself the text input layout; a root of
      // another type throws ClassCastException.
      TextInputLayout textInputLayoutText = (TextInputLayout) rootView;

      return new AdditionalTextQuestionLayoutBinding((TextInputLayout) rootView, textInputEditText,
          textInputLayoutText);
    }
    // This line is reached only when the edit text lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
