/*
 * Gives typed access to the twelve views of the create-password layout and to its ConstraintLayout
 * root. A caller either inflates the layout through one of the inflate overloads, which hand the
 * new view to bind, or passes an existing view straight to bind. bind looks up each required child
 * by id in a fixed order and builds the binding only when all twelve are found; otherwise it
 * throws, naming the first id that was absent. All fields are final and set once in the private
 * constructor, so a binding keeps pointing at the same view objects.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCreatePasswordBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText confirmPasswordField;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final MaterialButton createPasswordBtn;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final TextView forgotPasswordBtn;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final TextInputEditText oldPasswordField;

  @NonNull
  public final TextInputLayout oldPasswordLayout;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, after each view has been found non-null.
   */
  private FragmentCreatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText confirmPasswordField,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull MaterialButton createPasswordBtn,
      @NonNull MaterialTextView description, @NonNull TextView forgotPasswordBtn,
      @NonNull AppCompatImageView helpIcon, @NonNull TextInputEditText oldPasswordField,
      @NonNull TextInputLayout oldPasswordLayout, @NonNull TextInputEditText passwordField,
      @NonNull TextInputLayout passwordLayout, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmPasswordField = confirmPasswordField;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.createPasswordBtn = createPasswordBtn;
    this.description = description;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.helpIcon = helpIcon;
    this.oldPasswordField = oldPasswordField;
    this.oldPasswordLayout = oldPasswordLayout;
    this.passwordField = passwordField;
    this.passwordLayout = passwordLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root's layout parameters are
   * not generated from any container.
   */
  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because LayoutInflater returns the parent rather than
    // the inflated view when asked to attach, and bind needs this layout's own root. Passing
    // parent still lets the root's layout parameters come from it.
    View root = inflater.inflate(R.layout.fragment_create_password, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the ids below. The root itself is cast to
   * ConstraintLayout at the end, so a root of another type fails with ClassCastException even
   * after every lookup succeeds.
   */
  @NonNull
  public static FragmentCreatePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss, so their order decides the reported id: if helpIcon and
      // toolbar are both absent, the exception names helpIcon only.
      id = R.id.confirmPasswordField;
      TextInputEditText confirmPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.createPasswordBtn;
      MaterialButton createPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (createPasswordBtn == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.forgotPasswordBtn;
      TextView forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.oldPasswordField;
      TextInputEditText oldPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordField == null) {
        break missingId;
      }

      id = R.id.oldPasswordLayout;
      TextInputLayout oldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCreatePasswordBinding((ConstraintLayout) rootView, confirmPasswordField,
          confirmPasswordLayout, createPasswordBtn, description, forgotPasswordBtn, helpIcon,
          oldPasswordField, oldPasswordLayout, passwordField, passwordLayout, progressBar, toolbar);
    }
    // Reached only through a break. id still holds the id of the failed lookup, and
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
