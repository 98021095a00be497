/*
 * Binds the vehicle_view_layout resource. It holds seven view references taken from the inflated
 * layout and three bindable variables: a behavior string, a visibility flag and a
 * VehicleDetailFragmentVM. Every inflate and bind factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads that
 * take no component pass DataBindingUtil.getDefaultComponent(). The setters are abstract, and the
 * getters return whatever a subclass leaves in the protected fields, which is null or false until
 * something is set.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM;

public abstract class VehicleViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonOrderService;

  @NonNull
  public final Button buttonViewIssues;

  @NonNull
  public final ImageView buttonVinLookUp;

  @NonNull
  public final Button carHistoryBtn;

  @NonNull
  public final TextView carVinLabel;

  @NonNull
  public final TextView textViewVin;

  @NonNull
  public final View viewDivider;

  @Bindable
  protected String mBehavior;

  @Bindable
  protected boolean mVisible;

  @Bindable
  protected VehicleDetailFragmentVM mVm;

  /**
   * The view references arrive already resolved from the layout, and _localFieldCount is forwarded
   * unchanged to ViewDataBinding.
   */
  protected VehicleViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonOrderService, Button buttonViewIssues, ImageView buttonVinLookUp,
      Button carHistoryBtn, TextView carVinLabel, TextView textViewVin, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOrderService = buttonOrderService;
    this.buttonViewIssues = buttonViewIssues;
    this.buttonVinLookUp = buttonVinLookUp;
    this.carHistoryBtn = carHistoryBtn;
    this.carVinLabel = carVinLabel;
    this.textViewVin = textViewVin;
    this.viewDivider = viewDivider;
  }

  /**
   * Getting the behavior back depends on the subclass writing mBehavior here; before any call,
   * getBehavior returns null.
   */
  public abstract void setBehavior(@Nullable String Behavior);

  @Nullable
  public String getBehavior() {
    return mBehavior;
  }

  public abstract void setVisible(boolean Visible);

  public boolean getVisible() {
    return mVisible;
  }

  public abstract void setVm(@Nullable VehicleDetailFragmentVM Vm);

  @Nullable
  public VehicleDetailFragmentVM getVm() {
    return mVm;
  }

  /**
   * Delegates to the component overload with the default component, so both paths share one
   * inflateInternal call.
   */
  @NonNull
  public static VehicleViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VehicleViewLayoutBinding>inflateInternal(inflater, R.layout.vehicle_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VehicleViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned binding's root view is detached, and
    // the caller must add it to a parent.
    return ViewDataBinding.<VehicleViewLayoutBinding>inflateInternal(inflater, R.layout.vehicle_view_layout, null, false, component);
  }

  @NonNull
  public static VehicleViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast, so the view is expected to be the root of an
    // inflated vehicle_view_layout.
    return (VehicleViewLayoutBinding)bind(component, view, R.layout.vehicle_view_layout);
  }
}
