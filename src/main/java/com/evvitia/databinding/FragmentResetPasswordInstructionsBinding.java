/*
 * Binds the views of the password-reset instructions layout to typed fields. inflate produces the
 * layout and hands its root to bind, which finds five required children by id in a fixed order.
 * bind then builds an instance with the private constructor, or throws a NullPointerException
 * naming the first id it did not find.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentResetPasswordInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppCompatImageView emailImage;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentResetPasswordInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description, @NonNull AppCompatImageView emailImage,
      @NonNull MaterialButton okBtn, @NonNull MaterialTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.emailImage = emailImage;
    this.okBtn = okBtn;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it. bind then
   * runs on the attached root, so a missing view throws after the root is already in parent.
   */
  @NonNull
  public static FragmentResetPasswordInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset_password_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The result of findChildViewById takes the declared variable type. A view of another class
   * under one of these ids therefore ends in a ClassCastException, not the missing-view error.
   */
  @NonNull
  public static FragmentResetPasswordInstructionsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // On the first null lookup, the break leaves id at that view's id and skips the return. If
    // only title is missing, the message names title and toolbar is never looked up.
    missingId: {
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.emailImage;
      AppCompatImageView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = R.id.okBtn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout.
      return new FragmentResetPasswordInstructionsBinding((ConstraintLayout) rootView, description,
          emailImage, okBtn, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
