/*
 * Declares the typed binding for the item_daily_status row, which is a single
 * AppCompatRadioButton, with two bindable variables: a DailyStatInfo entry and a click listener.
 * Subclasses implement the setters, and the getters return the stored field, which is null until
 * set. Each static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind
 * with the item_daily_status layout id, using the default DataBindingComponent unless a deprecated
 * overload supplies one.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.MultiItemBindingAdapter;
import com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatInfo;

public abstract class ItemDailyStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton radioButtonText;

  /**
   * Entry shown by the radio button; null until setStatus is called.
   */
  @Bindable
  protected DailyStatInfo mStatus;

  /**
   * Receives clicks on the radio button; null until setClicker is called.
   */
  @Bindable
  protected MultiItemBindingAdapter.OnItemViewClickListener mClicker;

  protected ItemDailyStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton radioButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButtonText = radioButtonText;
  }

  public abstract void setStatus(@Nullable DailyStatInfo status);

  @Nullable
  public DailyStatInfo getStatus() {
    return mStatus;
  }

  public abstract void setClicker(@Nullable MultiItemBindingAdapter.OnItemViewClickListener clicker);

  @Nullable
  public MultiItemBindingAdapter.OnItemViewClickListener getClicker() {
    return mClicker;
  }

  @NonNull
  public static ItemDailyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDailyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the row is added to root only when asked, and a null root
    // gives a detached row.
    return ViewDataBinding.<ItemDailyStatusBinding>inflateInternal(inflater, R.layout.item_daily_status, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDailyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDailyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is created detached and without layout params from a
    // container.
    return ViewDataBinding.<ItemDailyStatusBinding>inflateInternal(inflater, R.layout.item_daily_status, null, false, component);
  }

  @NonNull
  public static ItemDailyStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDailyStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_daily_status, choosing the binding by that layout
    // id.
    return (ItemDailyStatusBinding)bind(component, view, R.layout.item_daily_status);
  }
}
