/*
 * Wraps the views of the change-password layout as typed references and holds the view model they
 * show. The constructor receives every view already cast, and the static inflate and bind
 * factories all resolve to R.layout.fragment_change_password through ViewDataBinding, so a binding
 * is built by one of them, not constructed directly. A subclass supplies setViewModel, which
 * stores the model in mViewModel for getViewModel to return.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.profile.ChangePasswordFragmentVM;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText confPassField;

  @NonNull
  public final TextInputLayout confPassLay;

  @NonNull
  public final TextView forgotPasswordBtn;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final EditText newPassField;

  @NonNull
  public final TextInputLayout newPassLay;

  @NonNull
  public final EditText oldPassField;

  @NonNull
  public final TextInputLayout oldPassLay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ChangePasswordFragmentVM mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its table of observed objects; each view
   * argument must already be the matching view from the inflated layout.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText confPassField, TextInputLayout confPassLay, TextView forgotPasswordBtn,
      LinearLayout inputLayout, EditText newPassField, TextInputLayout newPassLay,
      EditText oldPassField, TextInputLayout oldPassLay, ProgressBar progressBar, Button saveBtn,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confPassField = confPassField;
    this.confPassLay = confPassLay;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.inputLayout = inputLayout;
    this.newPassField = newPassField;
    this.newPassLay = newPassLay;
    this.oldPassField = oldPassField;
    this.oldPassLay = oldPassLay;
    this.progressBar = progressBar;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the model in mViewModel, or getViewModel keeps returning the
   * previous one; null is accepted.
   */
  public abstract void setViewModel(@Nullable ChangePasswordFragmentVM viewModel);

  @Nullable
  public ChangePasswordFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component and otherwise behaves as the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root may still
    // be used for layout parameters.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is detached and the caller
    // must add it to a view tree.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_change_password.
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
