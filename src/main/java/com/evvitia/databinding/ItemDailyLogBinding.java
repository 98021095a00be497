/*
 * Declares the typed binding for the item_daily_log row: public references to its save button,
 * guideline, edit and delete icons, two progress bars and two text inputs, plus two bindable
 * variables, a DailyInfo model and a click listener. Subclasses implement the setters, while the
 * getters here only return the stored field. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with the item_daily_log layout id, using the default
 * DataBindingComponent unless a deprecated overload is given one.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.MultiItemBindingAdapter;
import com.evvitia.binding_version.daily_log.model.DailyInfo;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ItemDailyLogBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonLogSave;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewEdit;

  @NonNull
  public final ProgressBar progressBarDelete;

  @NonNull
  public final ProgressBar progressBarEdit;

  @NonNull
  public final TextInputEditText textInputEditTextDate;

  @NonNull
  public final TextInputEditText textInputEditTextStatus;

  /**
   * Row data; stays null until setDailyInfo is first called.
   */
  @Bindable
  protected DailyInfo mDailyInfo;

  /**
   * Receives clicks on the row's icons; null until setClicker is called.
   */
  @Bindable
  protected MultiItemBindingAdapter.OnItemViewClickListener mClicker;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the view arguments
   * arrive already located in the inflated tree.
   */
  protected ItemDailyLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonLogSave, Guideline guidelineCenter, ImageView imageViewDelete,
      ImageView imageViewEdit, ProgressBar progressBarDelete, ProgressBar progressBarEdit,
      TextInputEditText textInputEditTextDate, TextInputEditText textInputEditTextStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogSave = buttonLogSave;
    this.guidelineCenter = guidelineCenter;
    this.imageViewDelete = imageViewDelete;
    this.imageViewEdit = imageViewEdit;
    this.progressBarDelete = progressBarDelete;
    this.progressBarEdit = progressBarEdit;
    this.textInputEditTextDate = textInputEditTextDate;
    this.textInputEditTextStatus = textInputEditTextStatus;
  }

  public abstract void setDailyInfo(@Nullable DailyInfo dailyInfo);

  @Nullable
  public DailyInfo getDailyInfo() {
    return mDailyInfo;
  }

  public abstract void setClicker(@Nullable MultiItemBindingAdapter.OnItemViewClickListener clicker);

  @Nullable
  public MultiItemBindingAdapter.OnItemViewClickListener getClicker() {
    return mClicker;
  }

  @NonNull
  public static ItemDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_daily_log and binds it; attachToRoot is passed through, so the
    // row is added to root only when asked.
    return ViewDataBinding.<ItemDailyLogBinding>inflateInternal(inflater, R.layout.item_daily_log, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDailyLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is created detached and without layout params from a
    // container.
    return ViewDataBinding.<ItemDailyLogBinding>inflateInternal(inflater, R.layout.item_daily_log, null, false, component);
  }

  @NonNull
  public static ItemDailyLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDailyLogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, choosing the binding by the item_daily_log layout id.
    return (ItemDailyLogBinding)bind(component, view, R.layout.item_daily_log);
  }
}
