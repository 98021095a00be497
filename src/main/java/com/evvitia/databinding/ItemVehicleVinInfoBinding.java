/*
 * Declares the binding for one VIN detail row: a guideline, title and data text views, a divider,
 * and a bindable VinCodeModel. Every static inflate and bind overload targets
 * item_vehicle_vin_info. The short forms pass DataBindingUtil's default component to the
 * deprecated forms, which take a component explicitly, and the concrete subclass fills the views
 * from the model.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.models.VinCodeModel;

public abstract class ItemVehicleVinInfoBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textViewData;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewDivider;

  /**
   * The current row model. getVinCode returns it as last set, which may be null.
   */
  @Bindable
  protected VinCodeModel mVinCode;

  /**
   * The four views arrive already located in the inflated layout and are kept as final public
   * fields.
   */
  protected ItemVehicleVinInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TextView textViewData, TextView textViewTitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.textViewData = textViewData;
    this.textViewTitle = textViewTitle;
    this.viewDivider = viewDivider;
  }

  public abstract void setVinCode(@Nullable VinCodeModel vinCode);

  @Nullable
  public VinCodeModel getVinCode() {
    return mVinCode;
  }

  @NonNull
  public static ItemVehicleVinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleVinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemVehicleVinInfoBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_vehicle_vin_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehicleVinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleVinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemVehicleVinInfoBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_vehicle_vin_info, null, false, component);
  }

  public static ItemVehicleVinInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVehicleVinInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_vehicle_vin_info.
    return (ItemVehicleVinInfoBinding) bind(component, view, R.layout.item_vehicle_vin_info);
  }
}
