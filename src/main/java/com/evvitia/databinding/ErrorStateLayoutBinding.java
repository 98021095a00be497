package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

/**
 * Data binding for error_state_layout, with bindable visible and error values and no public view
 * fields.
 */
public abstract class ErrorStateLayoutBinding extends ViewDataBinding {
  @Bindable
  protected boolean mVisible;

  /**
   * May be null and is set as the text without change.
   */
  @Bindable
  protected String mError;

  protected ErrorStateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The change takes effect on the next binding pass.
   */
  public abstract void setVisible(boolean visible);

  /**
   * Marks error dirty. The text is updated on the next pass.
   */
  public abstract void setError(String error);

  public boolean getVisible() {
    return mVisible;
  }

  public String getError() {
    return mError;
  }

  @NonNull
  public static ErrorStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidx.databinding library to inflate bindings. You probably want to call
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   *
   * @deprecated This method uses the DataBindingComponent as a type Object to avoid
   * compile-time references to bindings.
   */
  @Deprecated
  @NonNull
  public static ErrorStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates error_state_layout, and attaches only when attachToRoot is true.
    return ViewDataBinding.<ErrorStateLayoutBinding>inflateInternal(inflater, R.layout.error_state_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidx.databinding library to inflate bindings. You probably want to call
   * {@link #inflate(LayoutInflater)}.
   *
   * @deprecated This method uses the DataBindingComponent as a type Object to avoid
   * compile-time references to bindings.
   */
  @Deprecated
  @NonNull
  public static ErrorStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with no attach.
    return ViewDataBinding.<ErrorStateLayoutBinding>inflateInternal(inflater, R.layout.error_state_layout, null, false, component);
  }

  public static ErrorStateLayoutBinding bind(@NonNull View view) {
    // The view must be inflated from error_state_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidx.databinding library to bind the root View. You probably want to call
   * {@link #bind(View)}.
   *
   * @deprecated This method uses the DataBindingComponent as a type Object to avoid
   * compile-time references to bindings.
   */
  @Deprecated
  public static ErrorStateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id here matches the cast type.
    return (ErrorStateLayoutBinding)bind(component, view, R.layout.error_state_layout);
  }
}
