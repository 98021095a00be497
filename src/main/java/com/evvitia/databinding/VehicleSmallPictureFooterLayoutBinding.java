/*
 * Declares the data-binding contract for the vehicle_small_picture_footer_layout layout: one
 * bindable ObservableBoolean variable, mVisible, whose setter a subclass must supply. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id, and those calls decide which concrete binding object to create. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() in its place.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

public abstract class VehicleSmallPictureFooterLayoutBinding extends ViewDataBinding {
  /**
   * Set by the concrete setVisible; getVisible returns whatever was stored last, which is null
   * before any call.
   */
  @Bindable
  protected ObservableBoolean mVisible;

  /**
   * _localFieldCount is the number of observable slots the subclass registers, and it is forwarded
   * to ViewDataBinding unchanged.
   */
  protected VehicleSmallPictureFooterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVisible(@Nullable ObservableBoolean visible);

  @Nullable
  public ObservableBoolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static VehicleSmallPictureFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VehicleSmallPictureFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the declared return type; the object actually created depends
    // on the layout id and component passed in.
    return ViewDataBinding.<VehicleSmallPictureFooterLayoutBinding>inflateInternal(inflater, R.layout.vehicle_small_picture_footer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VehicleSmallPictureFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VehicleSmallPictureFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned binding's root itself.
    return ViewDataBinding.<VehicleSmallPictureFooterLayoutBinding>inflateInternal(inflater, R.layout.vehicle_small_picture_footer_layout, null, false, component);
  }

  @NonNull
  public static VehicleSmallPictureFooterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VehicleSmallPictureFooterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (VehicleSmallPictureFooterLayoutBinding)bind(component, view, R.layout.vehicle_small_picture_footer_layout);
  }
}
