/*
 * Declares the typed view fields and factory methods for the daily log layout under the data
 * binding library, together with a slot for a DailyLogFragmentVM. Unlike the plain view bindings,
 * this class is abstract and extends ViewDataBinding. Its constructor receives views that have
 * already been found, and inflate and bind defer to ViewDataBinding and DataBindingUtil, which
 * create the concrete binding for R.layout.fragment_daily_log. The view model is read back by
 * getViewModel from mViewModel, while setting it is left to a subclass through setViewModel.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvitia.R;
import com.evvitia.binding_version.daily_log.DailyLogFragmentVM;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentDailyLogBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonLogAdd;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewAdd;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final Button locationFromButton;

  @NonNull
  public final Button locationToButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarAdd;

  @NonNull
  public final ProgressBar progressBarSave;

  @NonNull
  public final RecyclerView recyclerViewDailyLog;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextInputEditText textInputEditTextEndMileages;

  @NonNull
  public final TextInputEditText textInputEditTextFrom;

  @NonNull
  public final TextInputEditText textInputEditTextNote;

  @NonNull
  public final TextInputEditText textInputEditTextStartMileages;

  @NonNull
  public final TextInputEditText textInputEditTextStatus;

  @NonNull
  public final TextInputEditText textInputEditTextTo;

  @NonNull
  public final TextInputEditText textInputEditTime;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewInfoPanel;

  @NonNull
  public final View viewShadow;

  @Bindable
  protected DailyLogFragmentVM mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the layout's expressions
   * track. The view arguments are stored without null checks.
   */
  protected FragmentDailyLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonLogAdd, Button buttonSave, Guideline guidelineCenter, Guideline guidelineEnd,
      Guideline guidelineStart, ImageView imageViewAdd, ImageView imageViewIcon,
      Button locationFromButton, Button locationToButton, ProgressBar progressBar,
      ProgressBar progressBarAdd, ProgressBar progressBarSave, RecyclerView recyclerViewDailyLog,
      NestedScrollView scrollView, SwipeRefreshLayout swipeRefresh,
      TextInputEditText textInputEditTextEndMileages, TextInputEditText textInputEditTextFrom,
      TextInputEditText textInputEditTextNote, TextInputEditText textInputEditTextStartMileages,
      TextInputEditText textInputEditTextStatus, TextInputEditText textInputEditTextTo,
      TextInputEditText textInputEditTime, TextView textViewTitle, Toolbar toolbar,
      ConstraintLayout viewInfoPanel, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogAdd = buttonLogAdd;
    this.buttonSave = buttonSave;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewAdd = imageViewAdd;
    this.imageViewIcon = imageViewIcon;
    this.locationFromButton = locationFromButton;
    this.locationToButton = locationToButton;
    this.progressBar = progressBar;
    this.progressBarAdd = progressBarAdd;
    this.progressBarSave = progressBarSave;
    this.recyclerViewDailyLog = recyclerViewDailyLog;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.textInputEditTextEndMileages = textInputEditTextEndMileages;
    this.textInputEditTextFrom = textInputEditTextFrom;
    this.textInputEditTextNote = textInputEditTextNote;
    this.textInputEditTextStartMileages = textInputEditTextStartMileages;
    this.textInputEditTextStatus = textInputEditTextStatus;
    this.textInputEditTextTo = textInputEditTextTo;
    this.textInputEditTime = textInputEditTime;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewInfoPanel = viewInfoPanel;
    this.viewShadow = viewShadow;
  }

  public abstract void setViewModel(@Nullable DailyLogFragmentVM viewModel);

  @Nullable
  public DailyLogFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, if any, so callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the library. Unlike the view-binding classes, no manual
    // addView is needed, because the library binds the newly added child rather than the parent
    // when attaching.
    return ViewDataBinding.<FragmentDailyLogBinding>inflateInternal(inflater, R.layout.fragment_daily_log, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDailyLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root gets no layout parameters generated from a container.
    return ViewDataBinding.<FragmentDailyLogBinding>inflateInternal(inflater, R.layout.fragment_daily_log, null, false, component);
  }

  @NonNull
  public static FragmentDailyLogBinding bind(@NonNull View view) {
    // Binds a view that already exists, for example one inflated elsewhere, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDailyLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view to fragment_daily_log and build the
    // corresponding binding. The general ViewDataBinding result is then cast to this abstract
    // type.
    return (FragmentDailyLogBinding)bind(component, view, R.layout.fragment_daily_log);
  }
}
