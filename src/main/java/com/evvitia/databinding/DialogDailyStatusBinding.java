/*
 * Declares the abstract data-binding class for the dialog_daily_status layout: six view fields
 * plus a bindable DailyStatusDialogViewModel. Every inflate and bind overload delegates to
 * ViewDataBinding with R.layout.dialog_daily_status. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), and a concrete subclass must implement setViewModel.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.R;
import com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatusDialogViewModel;

public abstract class DialogDailyStatusBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final RecyclerView recyclerViewStatus;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewOk;

  @NonNull
  public final TextView textViewTitle;

  @Bindable
  protected DailyStatusDialogViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding, which uses the
   * field count to size its tracking of observed fields. The view fields are only stored here.
   */
  protected DialogDailyStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, Guideline guidelineStart, RecyclerView recyclerViewStatus,
      TextView textViewCancel, TextView textViewOk, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.recyclerViewStatus = recyclerViewStatus;
    this.textViewCancel = textViewCancel;
    this.textViewOk = textViewOk;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable DailyStatusDialogViewModel viewModel);

  /**
   * Returns whatever mViewModel holds, which is null before any view model has been set.
   */
  @Nullable
  public DailyStatusDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogDailyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDailyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes above, attachToRoot goes straight to the inflation call
    // rather than through a separate addView.
    return ViewDataBinding.<DialogDailyStatusBinding>inflateInternal(inflater, R.layout.dialog_daily_status, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDailyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDailyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the binding's root is detached until a
    // caller adds it somewhere.
    return ViewDataBinding.<DialogDailyStatusBinding>inflateInternal(inflater, R.layout.dialog_daily_status, null, false, component);
  }

  @NonNull
  public static DialogDailyStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDailyStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited static ViewDataBinding.bind with this layout's id and casts the result.
    // The cast assumes the view was inflated from dialog_daily_status.
    return (DialogDailyStatusBinding)bind(component, view, R.layout.dialog_daily_status);
  }
}
