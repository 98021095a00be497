/*
 * Gives typed access to the views of the fragment_vehicle_detail layout and holds a
 * VehicleDetailFragmentVM for them. The static inflate and bind factories all pass
 * R.layout.fragment_vehicle_detail to ViewDataBinding, which builds the concrete subclass that
 * implements setViewModel. Callers create the binding first and then set the view model;
 * getViewModel returns null until then.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentVehicleDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addPhotoIcon;

  @NonNull
  public final AppBarLayout appBarLayoutVehicle;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutVehicle;

  @NonNull
  public final RelativeLayout emptyMainPhotoLayout;

  @NonNull
  public final NestedScrollView nestedScrollViewVehicle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This class never writes it, so setViewModel in the subclass is the only way it gets a value;
   * it is marked bindable so the change can be announced with notifyPropertyChanged.
   */
  @Bindable
  protected VehicleDetailFragmentVM mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observable registrations; the subclass passes
   * the views in after it has found them in the inflated tree.
   */
  protected FragmentVehicleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addPhotoIcon, AppBarLayout appBarLayoutVehicle,
      ImageView carImage, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayoutVehicle, RelativeLayout emptyMainPhotoLayout,
      NestedScrollView nestedScrollViewVehicle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhotoIcon = addPhotoIcon;
    this.appBarLayoutVehicle = appBarLayoutVehicle;
    this.carImage = carImage;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayoutVehicle = coordinatorLayoutVehicle;
    this.emptyMainPhotoLayout = emptyMainPhotoLayout;
    this.nestedScrollViewVehicle = nestedScrollViewVehicle;
    this.toolbar = toolbar;
  }

  /**
   * Accepts null, in which case the view model stored by getViewModel becomes null as well.
   */
  public abstract void setViewModel(@Nullable VehicleDetailFragmentVM viewModel);

  @Nullable
  public VehicleDetailFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so adapters resolve the same way as for any
    // binding made without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<FragmentVehicleDetailBinding>inflateInternal(inflater, R.layout.fragment_vehicle_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentVehicleDetailBinding>inflateInternal(inflater, R.layout.fragment_vehicle_detail, null, false, component);
  }

  public static FragmentVehicleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVehicleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches only when view is the root of a layout inflated from
    // fragment_vehicle_detail.
    return (FragmentVehicleDetailBinding)bind(component, view, R.layout.fragment_vehicle_detail);
  }
}
