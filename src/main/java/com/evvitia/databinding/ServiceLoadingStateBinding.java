/*
 * Declares the data-bound form of the service_loading_state layout: a progress bar plus one
 * boolean variable, visible, read through getVisible and set through setVisible. The static
 * inflate and bind methods create or attach an instance for the layout resource through
 * ViewDataBinding, using the default binding component unless one is passed in. setVisible is
 * abstract, so the concrete behaviour lives in the subclass.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

public abstract class ServiceLoadingStateBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the last value passed to setVisible; getVisible returns it without touching any view, so
   * it can differ from the view's current visibility until bindings run.
   */
  @Bindable
  protected boolean mVisible;

  protected ServiceLoadingStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  /**
   * Subclasses must store the value and schedule a rebind, since getVisible only reads mVisible.
   */
  public abstract void setVisible(boolean visible);

  public boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static ServiceLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component, so callers that do not supply a
    // component all share the same one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.service_loading_state and returns the binding for it,
    // typed as this class.
    return ViewDataBinding.<ServiceLoadingStateBinding>inflateInternal(inflater, R.layout.service_loading_state, parent, attachToParent, component);
  }

  @NonNull
  public static ServiceLoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServiceLoadingStateBinding>inflateInternal(inflater, R.layout.service_loading_state, null, false, component);
  }

  public static ServiceLoadingStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceLoadingStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was laid out from service_loading_state; the layout id is passed
    // so ViewDataBinding can pick the matching binding.
    return (ServiceLoadingStateBinding)bind(component, view, R.layout.service_loading_state);
  }
}
