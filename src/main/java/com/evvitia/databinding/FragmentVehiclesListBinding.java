/*
 * Holds the list, swipe-refresh container and toolbar of the fragment_vehicles_list layout,
 * together with a bindable VehiclesListFragmentVM. The static inflate and bind factories pass this
 * layout id to ViewDataBinding, which produces the concrete binding. A subclass supplies
 * setViewModel to wire the model into these views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvitia.R;
import com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragmentVM;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FragmentVehiclesListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView carsList;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Null until setViewModel runs, and getViewModel returns it unchanged.
   */
  @Bindable
  protected VehiclesListFragmentVM mViewModel;

  /**
   * Only these three views are exposed as fields. _localFieldCount sizes the table of observables
   * the subclass can watch.
   */
  protected FragmentVehiclesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView carsList, SwipeRefreshLayout swiperefresh, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carsList = carsList;
    this.swiperefresh = swiperefresh;
    this.toolbar = toolbar;
  }

  /**
   * Left to the subclass. The annotation permits null.
   */
  public abstract void setViewModel(@Nullable VehiclesListFragmentVM viewModel);

  @Nullable
  public VehiclesListFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVehiclesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the deprecated overloads remain the only path to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVehiclesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVehiclesListBinding>inflateInternal(inflater, R.layout.fragment_vehicles_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVehiclesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVehiclesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root view is created detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentVehiclesListBinding>inflateInternal(inflater, R.layout.fragment_vehicles_list, null, false, component);
  }

  @NonNull
  public static FragmentVehiclesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVehiclesListBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view. The cast assumes the view is the root of
    // fragment_vehicles_list.
    return (FragmentVehiclesListBinding)bind(component, view, R.layout.fragment_vehicles_list);
  }
}
