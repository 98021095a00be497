/*
 * Holds typed references to the views of the fragment_sign_in layout, so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child id in a fixed order and throws on the first one
 * that is absent. Only when every lookup succeeds does the private constructor store the views in
 * final fields. The root ConstraintLayout is both the result of getRoot and the signInLayout
 * field, and nothing in an instance changes after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as signInLayout, because bind
   * passes the root in for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView forgotPasswordBtn;

  @NonNull
  public final ImageView imageViewLogo;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility is applied to every view it
   * references, so one call can show or hide that whole set.
   */
  @NonNull
  public final Group inputGroup;

  /**
   * A Guideline is an invisible, zero-size anchor that other views in the ConstraintLayout are
   * constrained to; together with rightGuideline it marks positions rather than holding content.
   */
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

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final ConstraintLayout signInLayout;

  @NonNull
  public final Button supportBtn;

  @NonNull
  public final TextView termsOfUseBtn;

  @NonNull
  public final TextView version;

  private FragmentSignInBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull ConstraintLayout container, @NonNull TextView forgotPasswordBtn,
      @NonNull ImageView imageViewLogo, @NonNull Group inputGroup, @NonNull Guideline leftGuideline,
      @NonNull TextInputEditText loginField, @NonNull TextInputLayout loginLay,
      @NonNull TextInputEditText passwordField, @NonNull TextInputLayout passwordLay,
      @NonNull Guideline rightGuideline, @NonNull NestedScrollView scrollView,
      @NonNull Button signInBtn, @NonNull ConstraintLayout signInLayout,
      @NonNull Button supportBtn, @NonNull TextView termsOfUseBtn, @NonNull TextView version) {
    this.rootView = rootView;
    this.appName = appName;
    this.container = container;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.imageViewLogo = imageViewLogo;
    this.inputGroup = inputGroup;
    this.leftGuideline = leftGuideline;
    this.loginField = loginField;
    this.loginLay = loginLay;
    this.passwordField = passwordField;
    this.passwordLay = passwordLay;
    this.rightGuideline = rightGuideline;
    this.scrollView = scrollView;
    this.signInBtn = signInBtn;
    this.signInLayout = signInLayout;
    this.supportBtn = supportBtn;
    this.termsOfUseBtn = termsOfUseBtn;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes in the XML have no parent to turn them
    // into LayoutParams; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true, LayoutInflater returns the parent
    // instead of the new root, and bind would then search the wrong tree. The parent is still
    // passed so the root gets LayoutParams that fit it.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here,
      // before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.forgotPasswordBtn;
      TextView forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.inputGroup;
      Group inputGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputGroup == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.loginField;
      TextInputEditText loginField = ViewBindings.findChildViewById(rootView, id);
      if (loginField == null) {
        break missingId;
      }

      id = R.id.loginLay;
      TextInputLayout loginLay = ViewBindings.findChildViewById(rootView, id);
      if (loginLay == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordLay;
      TextInputLayout passwordLay = ViewBindings.findChildViewById(rootView, id);
      if (passwordLay == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signInBtn;
      Button signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      // The root itself is used instead of a child lookup, and id is not reassigned, so this view
      // can never be the one reported missing. A root that is not a ConstraintLayout throws
      // ClassCastException here, once all earlier lookups have passed.
      ConstraintLayout signInLayout = (ConstraintLayout) rootView;

      id = R.id.supportBtn;
      Button supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.termsOfUseBtn;
      TextView termsOfUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseBtn == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The same root is passed both as rootView and as signInLayout, so the two fields are one
      // object.
      return new FragmentSignInBinding((ConstraintLayout) rootView, appName, container,
          forgotPasswordBtn, imageViewLogo, inputGroup, leftGuideline, loginField, loginLay,
          passwordField, passwordLay, rightGuideline, scrollView, signInBtn, signInLayout,
          supportBtn, termsOfUseBtn, version);
    }
    // Only reached through a break. id still holds the value that failed, and getResourceName
    // turns it into the package:type/entry form, so the message names the view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails the whole bind rather than returning a partly filled binding. Callers see a
    // NullPointerException whenever the layout and this class disagree on a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
