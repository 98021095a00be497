/*
 * Gives typed, non-null access to the views of the fragment_vehicle_inspection_info layout and
 * holds a bindable VehicleInspectionInfoVM reference. Callers get an instance from one of the
 * static inflate or bind methods. Each of these ends in ViewDataBinding.inflateInternal or bind
 * with this layout's resource id, so the data binding runtime picks the concrete subclass and this
 * class never constructs it. The view model is only stored here, and the subclass's setViewModel
 * is what pushes it into the views.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.inspection.VehicleInspectionInfoVM;
import com.evvitia.binding_version.odometer_view.OdometerEntryView;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentVehicleInspectionInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonClear;

  @NonNull
  public final Button buttonScan;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayout linearLayoutAdditional;

  @NonNull
  public final ImageView odometerImage;

  @NonNull
  public final OdometerEntryView pinEntryOdometer;

  @NonNull
  public final SwitchCompat switchCompatAATG;

  @NonNull
  public final SwitchCompat switchCompatLoadPrev;

  @NonNull
  public final TextView textFullName;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVin;

  @NonNull
  public final ImageView tipImageView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stays null until setViewModel runs, and getViewModel returns it unchanged, so callers of the
   * getter must handle null.
   */
  @Bindable
  protected VehicleInspectionInfoVM mViewModel;

  /**
   * The subclass passes in views it has already located. _localFieldCount tells ViewDataBinding
   * how many observable slots to allocate for change listeners.
   */
  protected FragmentVehicleInspectionInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonClear, Button buttonScan, Button buttonSubmit,
      Guideline guidelineEnd, Guideline guidelineStart, LinearLayout linearLayoutAdditional,
      ImageView odometerImage, OdometerEntryView pinEntryOdometer, SwitchCompat switchCompatAATG,
      SwitchCompat switchCompatLoadPrev, TextView textFullName, TextView textLabel,
      TextView textNickname, TextView textTitle, TextView textVin, ImageView tipImageView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClear = buttonClear;
    this.buttonScan = buttonScan;
    this.buttonSubmit = buttonSubmit;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.linearLayoutAdditional = linearLayoutAdditional;
    this.odometerImage = odometerImage;
    this.pinEntryOdometer = pinEntryOdometer;
    this.switchCompatAATG = switchCompatAATG;
    this.switchCompatLoadPrev = switchCompatLoadPrev;
    this.textFullName = textFullName;
    this.textLabel = textLabel;
    this.textNickname = textNickname;
    this.textTitle = textTitle;
    this.textVin = textVin;
    this.tipImageView = tipImageView;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so each subclass decides how the model reaches its views. The annotation permits
   * null.
   */
  public abstract void setViewModel(@Nullable VehicleInspectionInfoVM viewModel);

  @Nullable
  public VehicleInspectionInfoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVehicleInspectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent from DataBindingUtil, which is null when
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVehicleInspectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not yet added to it.
    return ViewDataBinding.<FragmentVehicleInspectionInfoBinding>inflateInternal(inflater, R.layout.fragment_vehicle_inspection_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVehicleInspectionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVehicleInspectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentVehicleInspectionInfoBinding>inflateInternal(inflater, R.layout.fragment_vehicle_inspection_info, null, false, component);
  }

  @NonNull
  public static FragmentVehicleInspectionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVehicleInspectionInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps views that already exist. The cast assumes view is the root of an inflated
    // fragment_vehicle_inspection_info layout.
    return (FragmentVehicleInspectionInfoBinding)bind(component, view, R.layout.fragment_vehicle_inspection_info);
  }
}
