/*
 * Declares the binding for a small vehicle picture item: one ImageView field, a bindable Media
 * variable, and static factories. Each inflate overload ends in inflateInternal with the
 * item_vehicle_small_picture layout, and each bind overload ends in the base bind call with that
 * layout. The overloads without a component pass DataBindingUtil's default component, and the
 * concrete subclass supplies setMedia.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.models.Media;

public abstract class ItemVehicleSmallPictureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewPhotoCar;

  /**
   * Holds the item's media. Subclasses set it, and getMedia reads it back without triggering a
   * rebind.
   */
  @Bindable
  protected Media mMedia;

  protected ItemVehicleSmallPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewPhotoCar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewPhotoCar = imageViewPhotoCar;
  }

  public abstract void setMedia(@Nullable Media media);

  @Nullable
  public Media getMedia() {
    return mMedia;
  }

  @NonNull
  public static ItemVehicleSmallPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleSmallPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemVehicleSmallPictureBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_vehicle_small_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehicleSmallPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleSmallPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemVehicleSmallPictureBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_vehicle_small_picture, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the view must come from item_vehicle_small_picture for
   * the cast to hold.
   */
  public static ItemVehicleSmallPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVehicleSmallPictureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemVehicleSmallPictureBinding) bind(component, view,
        R.layout.item_vehicle_small_picture);
  }
}
