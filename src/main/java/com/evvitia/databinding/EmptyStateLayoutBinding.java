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
 * Data binding for empty_state_layout with two bindable values, visible and message, and no public
 * view fields.
 */
public abstract class EmptyStateLayoutBinding extends ViewDataBinding {
  @Bindable
  protected boolean mVisible;

  /**
   * May be null; it is passed to the text adapter as it is.
   */
  @Bindable
  protected String mMessage;

  protected EmptyStateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Applied on the next binding pass, not immediately.
   */
  public abstract void setVisible(boolean visible);

  /**
   * Marks message dirty. The text is set on the next binding pass.
   */
  public abstract void setMessage(String message);

  public boolean getVisible() {
    return mVisible;
  }

  public String getMessage() {
    return mMessage;
  }

  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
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
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects empty_state_layout. Attaching follows attachToRoot.
    return ViewDataBinding.<EmptyStateLayoutBinding>inflateInternal(inflater, R.layout.empty_state_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and gets no parent layout params.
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
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach, so no parent is involved.
    return ViewDataBinding.<EmptyStateLayoutBinding>inflateInternal(inflater, R.layout.empty_state_layout, null, false, component);
  }

  public static EmptyStateLayoutBinding bind(@NonNull View view) {
    // The view must be inflated from empty_state_layout.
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
  public static EmptyStateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here matches the cast.
    return (EmptyStateLayoutBinding)bind(component, view, R.layout.empty_state_layout);
  }
}
