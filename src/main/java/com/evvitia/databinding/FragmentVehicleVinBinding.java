/*
 * Exposes the id-bearing views of the fragment_vehicle_vin layout, together with a bindable
 * VehicleVinInfoFragmentVM, to code that shows a vehicle's VIN details. Instances come from the
 * static inflate and bind factories, which hand this layout id to the data binding runtime.
 * FragmentVehicleVinBindingImpl extends this class, maps the views and implements setViewModel.
 * Through it, model changes reach the VIN text, the warning message, the list and the loading
 * overlay.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.R;
import com.evvitia.binding_version.vehicles.vehicle_vin.VehicleVinInfoFragmentVM;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentVehicleVinBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerViewVinInfo;

  @NonNull
  public final RelativeLayout relativeLayoutVehicleData;

  @NonNull
  public final RelativeLayout relativeLayoutVehicleMain;

  @NonNull
  public final TextView textViewVin;

  @NonNull
  public final TextView textViewVinWarningMessage;

  /**
   * Set through setViewModel, and getViewModel returns null until that happens.
   */
  @Bindable
  protected VehicleVinInfoFragmentVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots. FragmentVehicleVinBindingImpl passes 6,
   * one for each observable it watches.
   */
  protected FragmentVehicleVinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RecyclerView recyclerViewVinInfo,
      RelativeLayout relativeLayoutVehicleData, RelativeLayout relativeLayoutVehicleMain,
      TextView textViewVin, TextView textViewVinWarningMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.recyclerViewVinInfo = recyclerViewVinInfo;
    this.relativeLayoutVehicleData = relativeLayoutVehicleData;
    this.relativeLayoutVehicleMain = relativeLayoutVehicleMain;
    this.textViewVin = textViewVin;
    this.textViewVinWarningMessage = textViewVinWarningMessage;
  }

  /**
   * FragmentVehicleVinBindingImpl implements this by registering for the model's changes and
   * marking every binding derived from the model as dirty.
   */
  public abstract void setViewModel(@Nullable VehicleVinInfoFragmentVM viewModel);

  @Nullable
  public VehicleVinInfoFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVehicleVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVehicleVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends either here or in the detached variant below, and all of them
    // use R.layout.fragment_vehicle_vin.
    return ViewDataBinding.<FragmentVehicleVinBinding>inflateInternal(inflater, R.layout.fragment_vehicle_vin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVehicleVinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVehicleVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVehicleVinBinding>inflateInternal(inflater, R.layout.fragment_vehicle_vin, null, false, component);
  }

  @NonNull
  public static FragmentVehicleVinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVehicleVinBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view. The cast assumes the view is the root of
    // fragment_vehicle_vin.
    return (FragmentVehicleVinBinding)bind(component, view, R.layout.fragment_vehicle_vin);
  }
}
