/*
 * Declares the data-binding surface of the gallery picture layout: a Media to show and an
 * ObservableBoolean loading flag. Both are kept in protected fields that the concrete binding's
 * setters write and the getters here read back. Each inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout's id. When no component is given,
 * DataBindingUtil's default component is used, so callers get the concrete subclass without naming
 * it.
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
import com.evvitia.models.Media;

/**
 * Data binding of item_vehicle_gallery_picture: variables media (the picture shown) and isLoading.
 */
public abstract class ItemVehicleGalleryPictureBinding extends ViewDataBinding {

  @Bindable
  protected Media mMedia;

  @Bindable
  protected ObservableBoolean mIsLoading;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the concrete binding
   * passes 1, for isLoading.
   */
  protected ItemVehicleGalleryPictureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding can mark media dirty and schedule a rebind instead of only
   * storing the value.
   */
  public abstract void setMedia(@Nullable Media media);

  @Nullable
  public Media getMedia() {
    return mMedia;
  }

  public abstract void setIsLoading(@Nullable ObservableBoolean isLoading);

  @Nullable
  public ObservableBoolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static ItemVehicleGalleryPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleGalleryPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVehicleGalleryPictureBinding>inflateInternal(inflater, R.layout.item_vehicle_gallery_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehicleGalleryPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleGalleryPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVehicleGalleryPictureBinding>inflateInternal(inflater, R.layout.item_vehicle_gallery_picture, null, false, component);
  }

  public static ItemVehicleGalleryPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVehicleGalleryPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding class is created for view, and the result is
    // cast to this type.
    return (ItemVehicleGalleryPictureBinding)bind(component, view, R.layout.item_vehicle_gallery_picture);
  }
}
