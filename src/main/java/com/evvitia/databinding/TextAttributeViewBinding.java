/*
 * Binds the text_attribute_view layout, whose root is a TextInputLayout containing a
 * TextInputEditText looked up by id. The root is exposed twice, through getRoot and the
 * textAttributeLayout field, both pointing at the same object.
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

public final class TextAttributeViewBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText textAttributeEditText;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final TextInputLayout textAttributeLayout;

  private TextAttributeViewBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText textAttributeEditText,
      @NonNull TextInputLayout textAttributeLayout) {
    this.rootView = rootView;
    this.textAttributeEditText = textAttributeEditText;
    this.textAttributeLayout = textAttributeLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextAttributeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextAttributeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. It must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.text_attribute_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextAttributeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The edit text is the only child searched for, so it is the only id that can appear in the
      // exception message.
      id = R.id.text_attribute_edit_text;
      TextInputEditText textAttributeEditText = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeEditText == null) {
        break missingId;
      }

      // The root is not looked up by id. A root of another type fails this cast with
      // ClassCastException instead of reaching the missing-id path.
      TextInputLayout textAttributeLayout = (TextInputLayout) rootView;

      return new TextAttributeViewBinding((TextInputLayout) rootView, textAttributeEditText,
          textAttributeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
