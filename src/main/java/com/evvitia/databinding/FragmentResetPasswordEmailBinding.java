/*
 * Binds the views of the email step of password reset to typed fields. inflate produces the layout
 * and passes its root to bind, which looks up six required children by id in a fixed order. bind
 * then either builds an instance through the private constructor or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Created only by bind. Its final fields keep the views found there for the life of the object.
 */
public final class FragmentResetPasswordEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton resetPasswordBtn;

  @NonNull
  public final Toolbar toolbar;

  private FragmentResetPasswordEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description, @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout emailLayout, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton resetPasswordBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.emailField = emailField;
    this.emailLayout = emailLayout;
    this.progressBar = progressBar;
    this.resetPasswordBtn = resetPasswordBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called. Inflating
   * with false first keeps inflate returning the layout root that bind expects.
   */
  @NonNull
  public static FragmentResetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset_password_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of id name and stop at the first null, so only the earliest
   * missing id is ever reported. A root that is not a ConstraintLayout fails at the cast in the
   * return.
   */
  @NonNull
  public static FragmentResetPasswordEmailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // A break jumps past the return with id still naming the view that was not found. For example,
    // id is R.id.emailLayout when description and emailField exist but emailLayout does not.
    missingId: {
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resetPasswordBtn;
      MaterialButton resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentResetPasswordEmailBinding((ConstraintLayout) rootView, description,
          emailField, emailLayout, progressBar, resetPasswordBtn, toolbar);
    }
    // getResourceName gives the package:type/entry form of the id, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
