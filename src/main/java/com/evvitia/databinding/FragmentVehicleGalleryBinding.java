/*
 * Declares the data-binding type for the vehicle gallery layout: a final toolbar reference and a
 * bindable view-model slot read through getViewModel. All inflate and bind overloads end up
 * calling ViewDataBinding with this layout id. Those that take no component pass DataBindingUtil's
 * default component. The class is abstract: setViewModel has no body here, so a concrete subclass
 * must supply how the view model is stored and applied.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragmentVM;

public abstract class FragmentVehicleGalleryBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * Stays null until a view model is set, so getViewModel returns null before then.
   */
  @Bindable
  protected VehicleGalleryFragmentVM mViewModel;

  protected FragmentVehicleGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  /**
   * Accepts null, which clears the binding's view model.
   */
  public abstract void setViewModel(@Nullable VehicleGalleryFragmentVM viewModel);

  @Nullable
  public VehicleGalleryFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVehicleGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component explicitly, so this overload and the deprecated one with a
    // component argument run the same inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVehicleGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVehicleGalleryBinding>inflateInternal(inflater, R.layout.fragment_vehicle_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVehicleGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVehicleGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container
    // itself.
    return ViewDataBinding.<FragmentVehicleGalleryBinding>inflateInternal(inflater, R.layout.fragment_vehicle_gallery, null, false, component);
  }

  @NonNull
  public static FragmentVehicleGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVehicleGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding creating the binding for this layout id; the view is
    // expected to come from this layout.
    return (FragmentVehicleGalleryBinding)bind(component, view, R.layout.fragment_vehicle_gallery);
  }
}
