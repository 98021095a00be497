/*
 * Abstract binding for the dialog_daily_time layout. It holds final references to the layout's
 * views and the bindable mViewModel. Its static inflate and bind factories pass DataBindingUtil's
 * default component, or a given one, to the data binding library, which builds the concrete
 * binding. Subclasses must implement setViewModel, while getViewModel only returns the last value
 * a subclass stored.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.daily_log.dialog.time_dialog.DailyTimeDialogViewModel;

public abstract class DialogDailyTimeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewOk;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TimePicker timerPicker;

  @Bindable
  protected DailyTimeDialogViewModel mViewModel;

  protected DialogDailyTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, Guideline guidelineStart, ScrollView scrollView,
      TextView textViewCancel, TextView textViewError, TextView textViewOk, TextView textViewText,
      TextView textViewTitle, TimePicker timerPicker) {
    // _localFieldCount is how many observable slots the subclass tracks. The subclass passes 6,
    // one for each observed object.
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.scrollView = scrollView;
    this.textViewCancel = textViewCancel;
    this.textViewError = textViewError;
    this.textViewOk = textViewOk;
    this.textViewText = textViewText;
    this.textViewTitle = textViewTitle;
    this.timerPicker = timerPicker;
  }

  /**
   * Implementations store the view model, observe it and schedule a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable DailyTimeDialogViewModel ViewModel);

  @Nullable
  public DailyTimeDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogDailyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so no component has to be supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDailyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_daily_time under root, attaching it only when attachToRoot is true,
    // and returns the binding for the inflated layout.
    return ViewDataBinding.<DialogDailyTimeBinding>inflateInternal(inflater, R.layout.dialog_daily_time, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDailyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. The parentless overload below then leaves the view
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDailyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree. It gets no layout params
    // from any parent.
    return ViewDataBinding.<DialogDailyTimeBinding>inflateInternal(inflater, R.layout.dialog_daily_time, null, false, component);
  }

  public static DialogDailyTimeBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDailyTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_daily_time for the cast to this type to hold.
    return (DialogDailyTimeBinding)bind(component, view, R.layout.dialog_daily_time);
  }
}
