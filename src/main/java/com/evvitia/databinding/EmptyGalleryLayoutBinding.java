/*
 * Abstract binding for the empty-gallery layout, holding a vehicle-detail view model and a visible
 * flag as bindable fields that a subclass writes through its setters. Every inflate and bind
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.empty_gallery_layout,
 * supplying the default binding component when the caller passes none.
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
import com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM;

public abstract class EmptyGalleryLayoutBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter, which also tracks this model's property changes.
   */
  @Bindable
  protected VehicleDetailFragmentVM mVm;

  @Bindable
  protected boolean mVisible;

  protected EmptyGalleryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable VehicleDetailFragmentVM vm);

  @Nullable
  public VehicleDetailFragmentVM getVm() {
    return mVm;
  }

  public abstract void setVisible(boolean visible);

  public boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static EmptyGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot passes through unchanged; the component argument is the only added default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyGalleryLayoutBinding>inflateInternal(inflater, R.layout.empty_gallery_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is not attached to any view
    // group.
    return ViewDataBinding.<EmptyGalleryLayoutBinding>inflateInternal(inflater, R.layout.empty_gallery_layout, null, false, component);
  }

  @NonNull
  public static EmptyGalleryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyGalleryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding class to build for the view; the cast
    // relies on that class extending this one.
    return (EmptyGalleryLayoutBinding)bind(component, view, R.layout.empty_gallery_layout);
  }
}
