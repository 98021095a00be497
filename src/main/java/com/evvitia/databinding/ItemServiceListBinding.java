/*
 * Declares the binding type for the item_service_list layout: it holds the five exposed views and
 * the two bindable variables, while a subclass implements the setters. The static inflate and bind
 * helpers create an instance or attach one to an existing view. The overloads without a component
 * fall back to DataBindingUtil's default component.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.MultiItemBindingAdapter;
import com.evvitia.models.Service;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class ItemServiceListBinding extends ViewDataBinding {
  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final CircularImageView serviceImg;

  @NonNull
  public final ImageButton serviceInfoBtn;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView textViewOriginPrice;

  /**
   * Read by getClicker and, in the subclass, at click time to forward info-button clicks.
   */
  @Bindable
  protected MultiItemBindingAdapter.OnItemViewClickListener mClicker;

  /**
   * The item shown by this row; the subclass also observes it for property changes.
   */
  @Bindable
  protected Service mService;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks; the views arrive
   * already cast from the mapped bindings array.
   */
  protected ItemServiceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceTxt, CircularImageView serviceImg, ImageButton serviceInfoBtn,
      TextView serviceName, TextView textViewOriginPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceTxt = priceTxt;
    this.serviceImg = serviceImg;
    this.serviceInfoBtn = serviceInfoBtn;
    this.serviceName = serviceName;
    this.textViewOriginPrice = textViewOriginPrice;
  }

  /**
   * The subclass stores the listener and schedules a rebind.
   */
  public abstract void setClicker(@Nullable MultiItemBindingAdapter.OnItemViewClickListener clicker);

  @Nullable
  public MultiItemBindingAdapter.OnItemViewClickListener getClicker() {
    return mClicker;
  }

  /**
   * The subclass stores the service, re-registers observation on it and schedules a rebind.
   */
  public abstract void setService(@Nullable Service service);

  @Nullable
  public Service getService() {
    return mService;
  }

  /**
   * With attachToRoot true, the inflated row is added to root; otherwise root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   @deprecated use
   * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @NonNull
  @Deprecated
  public static ItemServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_service_list through DataBindingUtil and returns the binding
    // attached to the new view.
    return ViewDataBinding.<ItemServiceListBinding>inflateInternal(inflater, R.layout.item_service_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @NonNull
  @Deprecated
  public static ItemServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the view is created unattached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ItemServiceListBinding>inflateInternal(inflater, R.layout.item_service_list, null, false, component);
  }

  /**
   * For a view already inflated from item_service_list.
   */
  @NonNull
  public static ItemServiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static ItemServiceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is item_service_list, which is the layout id passed in.
    return (ItemServiceListBinding)bind(component, view, R.layout.item_service_list);
  }
}
