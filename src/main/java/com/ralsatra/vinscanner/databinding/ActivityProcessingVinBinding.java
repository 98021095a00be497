/*
 * Abstract binding for activity_processing_vin that holds the layout's frame and toolbar views and
 * the bindable view model, with a subclass supplying setViewModel. Every inflate overload ends in
 * inflateInternal with this layout id, and bind resolves the subclass through the module's mapper
 * from the root tag.
 */
package com.ralsatra.vinscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.screen.processingVin.ProcessingActivityVM;

public abstract class ActivityProcessingVinBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayoutProcessingVin;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel is called; getViewModel returns it as it is.
   */
  @Bindable
  protected ProcessingActivityVM mViewModel;

  protected ActivityProcessingVinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutProcessingVin, Toolbar toolbar) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutProcessingVin = frameLayoutProcessingVin;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ProcessingActivityVM viewModel);

  @Nullable
  public ProcessingActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProcessingVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProcessingVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProcessingVinBinding>inflateInternal(inflater, R.layout.activity_processing_vin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProcessingVinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProcessingVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching here, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityProcessingVinBinding>inflateInternal(inflater, R.layout.activity_processing_vin, null, false, component);
  }

  public static ActivityProcessingVinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProcessingVinBinding bind(@NonNull View view, @Nullable Object component) {
    // For this layout, the mapper only accepts a root tagged layout/activity_processing_vin_0, and
    // any other tag throws there.
    return (ActivityProcessingVinBinding)bind(component, view, R.layout.activity_processing_vin);
  }
}
