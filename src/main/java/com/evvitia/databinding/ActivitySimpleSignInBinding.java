/*
 * Binds the sign-in screen's layout to typed view references. The layout is inflated, then each
 * required child view is looked up by its ID and handed to a private constructor, so the caller
 * gets one object holding every view. Both inflate overloads end in bind, which is also the entry
 * point for a view that was inflated elsewhere. If any required child is absent, bind throws
 * instead of returning a partly filled object, so every public field is non-null once an instance
 * exists. The root view must be a ConstraintLayout, because bind casts it for both rootView and
 * sampleSignInLayout.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one final reference per view of the sign-in layout; instances come only from bind, since
 * the constructor is private.
 */
public final class ActivitySimpleSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView forgotPasswordBtn;

  @NonNull
  public final ImageView imageScanQrCode;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final Group inputGroup;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextInputEditText loginField;

  @NonNull
  public final TextInputLayout loginLay;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordLay;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * This is the same object as rootView: bind fills it with the root itself rather than looking up
   * a child, so the two always match.
   */
  @NonNull
  public final ConstraintLayout sampleSignInLayout;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final Button supportBtn;

  @NonNull
  public final TextView termsOfUseBtn;

  /**
   * Only stores the views that bind has already found and checked; it does no lookup or validation
   * of its own.
   */
  private ActivitySimpleSignInBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull TextView forgotPasswordBtn, @NonNull ImageView imageScanQrCode,
      @NonNull ImageView imageViewLogo, @NonNull Group inputGroup,
      @NonNull Guideline leftGuideline, @NonNull TextInputEditText loginField,
      @NonNull TextInputLayout loginLay, @NonNull TextInputEditText passwordField,
      @NonNull TextInputLayout passwordLay, @NonNull Guideline rightGuideline,
      @NonNull ConstraintLayout sampleSignInLayout, @NonNull Button signInBtn,
      @NonNull Button supportBtn, @NonNull TextView termsOfUseBtn) {
    this.rootView = rootView;
    this.appName = appName;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.imageScanQrCode = imageScanQrCode;
    this.imageViewLogo = imageViewLogo;
    this.inputGroup = inputGroup;
    this.leftGuideline = leftGuideline;
    this.loginField = loginField;
    this.loginLay = loginLay;
    this.passwordField = passwordField;
    this.passwordLay = passwordLay;
    this.rightGuideline = rightGuideline;
    this.sampleSignInLayout = sampleSignInLayout;
    this.signInBtn = signInBtn;
    this.supportBtn = supportBtn;
    this.termsOfUseBtn = termsOfUseBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root takes no layout parameters from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the returned view is the layout's
    // own root, which bind needs to cast to ConstraintLayout; attaching is then done by hand on
    // the next lines.
    View root = inflater.inflate(R.layout.activity_simple_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so control skips the constructor and reaches the error report after the block.
    // For example, if login_field is missing, the first six lookups succeed, id is set to
    // R.id.login_field, the null check breaks, and the message names that view.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.forgot_password_btn;
      TextView forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.image_scan_qr_code;
      ImageView imageScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageScanQrCode == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.input_group;
      Group inputGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputGroup == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.login_field;
      TextInputEditText loginField = ViewBindings.findChildViewById(rootView, id);
      if (loginField == null) {
        break missingId;
      }

      id = R.id.login_lay;
      TextInputLayout loginLay = ViewBindings.findChildViewById(rootView, id);
      if (loginLay == null) {
        break missingId;
      }

      id = R.id.password_field;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.password_lay;
      TextInputLayout passwordLay = ViewBindings.findChildViewById(rootView, id);
      if (passwordLay == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Not a lookup: the root itself becomes this field, so if the root is some other type the
      // cast throws ClassCastException rather than the missing-view error.
      ConstraintLayout sampleSignInLayout = (ConstraintLayout) rootView;

      id = R.id.sign_in_btn;
      Button signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.support_btn;
      Button supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.terms_of_use_btn;
      TextView termsOfUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseBtn == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view, so no constructor argument is null.
      return new ActivitySimpleSignInBinding((ConstraintLayout) rootView, appName, forgotPasswordBtn,
          imageScanQrCode, imageViewLogo, inputGroup, leftGuideline, loginField, loginLay,
          passwordField, passwordLay, rightGuideline, sampleSignInLayout, signInBtn, supportBtn,
          termsOfUseBtn);
    }
    // Gives the full resource name, such as "com.evvitia:id/login_field", so the message
    // names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never hold a binding with an absent view and
    // the failure shows at bind time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
