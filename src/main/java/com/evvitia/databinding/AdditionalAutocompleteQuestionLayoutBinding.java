/*
 * Binds the layout for an autocomplete question. It has a ConstraintLayout root holding an
 * AutoCompleteTextView, an ImageView for a QR icon and a TextInputLayout. bind finds these three
 * views in turn and stops with an exception at the first missing one. inflate builds the layout
 * and then calls bind.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textfield.TextInputLayout;

public final class AdditionalAutocompleteQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  /**
   * The name suggests a QR icon, but this class only holds the view and never attaches a click
   * handler.
   */
  @NonNull
  public final ImageView imageViewQr;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * The constructor is private, so instances come only from bind, with every view already
   * confirmed to exist.
   */
  private AdditionalAutocompleteQuestionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull ImageView imageViewQr,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.imageViewQr = imageViewQr;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalAutocompleteQuestionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload uses no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalAutocompleteQuestionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The optional add to the parent is a separate step, so the
    // view passed to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.additional_autocomplete_question_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalAutocompleteQuestionLayoutBinding bind(@NonNull View rootView) {
    // id keeps the most recent lookup, so the exception message can name the view that was not
    // found.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw.
    missingId: {
      id = R.id.auto_complete_text_view;
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.imageViewQr;
      ImageView imageViewQr = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQr == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdditionalAutocompleteQuestionLayoutBinding((ConstraintLayout) rootView,
          autoCompleteTextView, imageViewQr, textInputLayout);
    }
    // The resource name has the form "package:id/name" and is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
