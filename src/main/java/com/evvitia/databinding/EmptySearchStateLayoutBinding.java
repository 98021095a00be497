package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

/**
 * Data binding for empty_search_state_layout. It exposes three views and one bindable flag,
 * visible; the subclass applies the flag to the views.
 */
public abstract class EmptySearchStateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutEmptySearch;

  @NonNull
  public final ImageView imageViewEmptySearch;

  @NonNull
  public final TextView textViewEmptySearch;

  /**
   * Stays false until setVisible is called. The subclass writes it there before scheduling a
   * rebind.
   */
  @Bindable
  protected boolean mVisible;

  protected EmptySearchStateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutEmptySearch, ImageView imageViewEmptySearch,
      TextView textViewEmptySearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutEmptySearch = constraintLayoutEmptySearch;
    this.imageViewEmptySearch = imageViewEmptySearch;
    this.textViewEmptySearch = textViewEmptySearch;
  }

  /**
   * Setting this marks the visible flag dirty and schedules executeBindings; the views change on
   * the next pass, not immediately.
   */
  public abstract void setVisible(boolean visible);

  public boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static EmptySearchStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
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
  public static EmptySearchStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated. attachToRoot is passed through unchanged.
    return ViewDataBinding.<EmptySearchStateLayoutBinding>inflateInternal(inflater, R.layout.empty_search_state_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmptySearchStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params.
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
  public static EmptySearchStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attach is false, so the inflated view stays detached.
    return ViewDataBinding.<EmptySearchStateLayoutBinding>inflateInternal(inflater, R.layout.empty_search_state_layout, null, false, component);
  }

  /**
   * The view must come from empty_search_state_layout. The layout id is passed on so the lookup
   * matches that layout.
   */
  public static EmptySearchStateLayoutBinding bind(@NonNull View view) {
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
  public static EmptySearchStateLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast matches the layout id passed to bind.
    return (EmptySearchStateLayoutBinding)bind(component, view, R.layout.empty_search_state_layout);
  }
}
