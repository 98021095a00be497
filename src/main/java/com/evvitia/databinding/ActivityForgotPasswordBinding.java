/*
 * Binds the views of the forgot-password layout. inflate creates the layout and passes its root to
 * bind. bind looks up six child views by id and returns them as final fields in one binding
 * object. If a lookup fails, bind throws instead of returning a partial binding.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout emailLay;

  @NonNull
  public final Toolbar forgotToolbar;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button resetBtn;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field it
   * receives has already been checked for null.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText emailField, @NonNull TextInputLayout emailLay,
      @NonNull Toolbar forgotToolbar, @NonNull LinearLayout inputLayout,
      @NonNull ProgressBar progressBar, @NonNull Button resetBtn) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.emailLay = emailLay;
    this.forgotToolbar = forgotToolbar;
    this.inputLayout = inputLayout;
    this.progressBar = progressBar;
    this.resetBtn = resetBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so the returned root is the
    // layout's own RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so the error below names the view that was missing.
    int id;
    // A break from this labelled block skips the return and goes straight to the error path.
    missingId: {
      id = R.id.email_field;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.email_lay;
      TextInputLayout emailLay = ViewBindings.findChildViewById(rootView, id);
      if (emailLay == null) {
        break missingId;
      }

      id = R.id.forgot_toolbar;
      Toolbar forgotToolbar = ViewBindings.findChildViewById(rootView, id);
      if (forgotToolbar == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      Button resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, emailField, emailLay,
          forgotToolbar, inputLayout, progressBar, resetBtn);
    }
    // getResourceName gives the full "package:type/name" form, which the error message then
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
