/*
 * Declares the typed view fields and the view-model slot for the vehicle date-picker dialog
 * layout, and leaves the rebinding logic to a concrete subclass that implements setViewModel. All
 * the static inflate and bind methods route through ViewDataBinding with this layout's resource
 * ID. The overloads that take no component pass the default component from DataBindingUtil, so
 * they behave the same as the deprecated forms given that default.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.vehicles.vehicle_detail.date_dialog.DateVehiclePickerDialogViewModel;

public abstract class DialogDateVehiclePickerBinding extends ViewDataBinding {
  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewOk;

  @NonNull
  public final TextView textViewTitle;

  @Bindable
  protected DateVehiclePickerDialogViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class keeps for change tracking;
   * the subclass passes 6.
   */
  protected DialogDateVehiclePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePicker datePicker, Guideline guidelineEnd, Guideline guidelineStart,
      ScrollView scrollView, TextView textViewCancel, TextView textViewOk, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.scrollView = scrollView;
    this.textViewCancel = textViewCancel;
    this.textViewOk = textViewOk;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable DateVehiclePickerDialogViewModel viewModel);

  @Nullable
  public DateVehiclePickerDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogDateVehiclePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateVehiclePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the dialog layout and builds the binding for it, attaching the view
    // to root only when attachToRoot is true.
    return ViewDataBinding.<DialogDateVehiclePickerBinding>inflateInternal(inflater, R.layout.dialog_date_vehicle_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDateVehiclePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateVehiclePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.<DialogDateVehiclePickerBinding>inflateInternal(inflater, R.layout.dialog_date_vehicle_picker, null, false, component);
  }

  public static DialogDateVehiclePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDateVehiclePickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type; the
    // layout ID tells it which binding to build for the view.
    return (DialogDateVehiclePickerBinding)bind(component, view, R.layout.dialog_date_vehicle_picker);
  }
}
