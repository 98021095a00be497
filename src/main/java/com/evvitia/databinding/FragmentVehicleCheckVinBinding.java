/*
 * Gives typed access to the views of the fragment_vehicle_check_vin layout and to a
 * VehicleCheckVinFragmentVM, plus static factories that either inflate that layout or attach to a
 * view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_vehicle_check_vin, and the library hands back the concrete subclass,
 * which implements setViewModel and pushes view-model state into these views. Callers create the
 * binding first and then set the view model; getViewModel returns null until that happens.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.vehicles.vehicle_check.VehicleCheckVinFragmentVM;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentVehicleCheckVinBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonCheckVin;

  @NonNull
  public final ImageView buttonScanVin;

  @NonNull
  public final Guideline guidelineCheckVinFirst;

  @NonNull
  public final Guideline guidelineCheckVinSecond;

  @NonNull
  public final ProgressBar progressBarLoadCamera;

  @NonNull
  public final TextView textViewVinTitle;

  @NonNull
  public final TextInputEditText vehicleDialogTextInputEditText;

  @NonNull
  public final TextInputLayout vehicleDialogTextInputLayout;

  /**
   * This class never writes it, so setViewModel in the subclass is the only way it gets a value;
   * it is marked bindable so that setting it can be announced with notifyPropertyChanged.
   */
  @Bindable
  protected VehicleCheckVinFragmentVM mViewModel;

  /**
   * The subclass passes the views in after it has found them in the inflated tree, and
   * _localFieldCount tells the base class how many observable registration slots to reserve.
   */
  protected FragmentVehicleCheckVinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button buttonCheckVin, ImageView buttonScanVin,
      Guideline guidelineCheckVinFirst, Guideline guidelineCheckVinSecond,
      ProgressBar progressBarLoadCamera, TextView textViewVinTitle,
      TextInputEditText vehicleDialogTextInputEditText, TextInputLayout vehicleDialogTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.buttonCheckVin = buttonCheckVin;
    this.buttonScanVin = buttonScanVin;
    this.guidelineCheckVinFirst = guidelineCheckVinFirst;
    this.guidelineCheckVinSecond = guidelineCheckVinSecond;
    this.progressBarLoadCamera = progressBarLoadCamera;
    this.textViewVinTitle = textViewVinTitle;
    this.vehicleDialogTextInputEditText = vehicleDialogTextInputEditText;
    this.vehicleDialogTextInputLayout = vehicleDialogTextInputLayout;
  }

  /**
   * Accepts null, in which case the view model stored by getViewModel becomes null as well.
   */
  public abstract void setViewModel(@Nullable VehicleCheckVinFragmentVM viewModel);

  @Nullable
  public VehicleCheckVinFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVehicleCheckVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so binding adapters resolve the same way as
    // for any binding created without an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVehicleCheckVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<FragmentVehicleCheckVinBinding>inflateInternal(inflater, R.layout.fragment_vehicle_check_vin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVehicleCheckVinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVehicleCheckVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentVehicleCheckVinBinding>inflateInternal(inflater, R.layout.fragment_vehicle_check_vin, null, false, component);
  }

  public static FragmentVehicleCheckVinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVehicleCheckVinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast matches only when view is the root of a layout inflated from
    // fragment_vehicle_check_vin.
    return (FragmentVehicleCheckVinBinding)bind(component, view, R.layout.fragment_vehicle_check_vin);
  }
}
