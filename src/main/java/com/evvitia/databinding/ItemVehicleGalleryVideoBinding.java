/*
 * Defines the binding for the gallery video layout, exposing its PlayerView as the public video
 * field and holding media and isLoading for the concrete binding to apply. The overloads without a
 * component use DataBindingUtil's default one. All of them reach inflateInternal or bind with
 * item_vehicle_gallery_video, and the result is cast to this type.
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
import androidx.media3.ui.PlayerView;

import com.evvitia.R;
import com.evvitia.models.Media;

/**
 * Data binding of item_vehicle_gallery_video: variables media (the video shown) and isLoading.
 */
public abstract class ItemVehicleGalleryVideoBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the subclass found, so callers can reach the player
   * directly.
   */
  @NonNull
  public final PlayerView video;

  @Bindable
  protected Media mMedia;

  @Bindable
  protected ObservableBoolean mIsLoading;

  /**
   * The concrete binding passes video up, taking it from its mapped view array.
   */
  protected ItemVehicleGalleryVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.video = video;
  }

  public abstract void setMedia(@Nullable Media media);

  @Nullable
  public Media getMedia() {
    return mMedia;
  }

  /**
   * Abstract so the concrete binding can register the observable for change callbacks when it is
   * set.
   */
  public abstract void setIsLoading(@Nullable ObservableBoolean isLoading);

  @Nullable
  public ObservableBoolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static ItemVehicleGalleryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleGalleryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVehicleGalleryVideoBinding>inflateInternal(inflater, R.layout.item_vehicle_gallery_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehicleGalleryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleGalleryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVehicleGalleryVideoBinding>inflateInternal(inflater, R.layout.item_vehicle_gallery_video, null, false, component);
  }

  public static ItemVehicleGalleryVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVehicleGalleryVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from item_vehicle_gallery_video for the cast to hold.
    return (ItemVehicleGalleryVideoBinding)bind(component, view, R.layout.item_vehicle_gallery_video);
  }
}
