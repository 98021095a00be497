/*
 * Declares a binding for the profile edit layout that holds two bindable variables, a visibility
 * flag and a ProfileFragmentVM, but no view fields. The setters are abstract, and the getters
 * return the values as last stored. Every inflate overload ends in inflateInternal with
 * profile_edit_layout, and every bind overload ends in the base bind with that layout. The short
 * forms supply DataBindingUtil's default component.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.profile.ProfileFragmentVM;

public abstract class ProfileEditLayoutBinding extends ViewDataBinding {
  /**
   * Defaults to false until setVisible is called.
   */
  @Bindable
  protected boolean mVisible;

  @Bindable
  protected ProfileFragmentVM mVm;

  /**
   * Takes only the base arguments, because no named views are passed to this class.
   */
  protected ProfileEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVisible(boolean Visible);

  public boolean getVisible() {
    return mVisible;
  }

  public abstract void setVm(@Nullable ProfileFragmentVM Vm);

  @Nullable
  public ProfileFragmentVM getVm() {
    return mVm;
  }

  @NonNull
  public static ProfileEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ProfileEditLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.profile_edit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ProfileEditLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.profile_edit_layout, null, false, component);
  }

  public static ProfileEditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileEditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from profile_edit_layout.
    return (ProfileEditLayoutBinding) bind(component, view, R.layout.profile_edit_layout);
  }
}
