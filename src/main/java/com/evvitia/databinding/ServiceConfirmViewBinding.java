/*
 * Abstract binding for the service confirmation layout. It holds non-null references to its
 * buttons, images, texts, guidelines, space and dividers, plus the bindable visible flag and
 * HomeFragmentVM view-model. Static inflate and bind overloads create an instance for
 * R.layout.service_confirm_view or attach one to an existing view. The shorter overloads pass
 * DataBindingUtil's default component to the longer ones, and the setters for both variables are
 * left abstract.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.service.HomeFragmentVM;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class ServiceConfirmViewBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonRequest;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageIconService;

  @NonNull
  public final ImageView imageIconVehicle;

  @NonNull
  public final CircularImageView imageService;

  @NonNull
  public final CircularImageView imageVehicle;

  @NonNull
  public final Space spaceImage;

  @NonNull
  public final TextView textDetailsService;

  @NonNull
  public final TextView textDetailsVehicle;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textInvoice;

  @NonNull
  public final TextView textOriginalPrice;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textReceiveShops;

  @NonNull
  public final TextView textViewAdditionalText;

  @NonNull
  public final View viewDividerService;

  @NonNull
  public final View viewDividerVehicle;

  /**
   * The getters return these fields as last stored; setVisible and setViewModel are abstract, so
   * writing them is done in subclasses.
   */
  @Bindable
  protected boolean mVisible;

  @Bindable
  protected HomeFragmentVM mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable slots; each view is
   * stored as given, so callers must pass them in this parameter order.
   */
  protected ServiceConfirmViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, Button buttonRequest, Guideline guidelineEnd, Guideline guidelineStart,
      ImageView imageIconService, ImageView imageIconVehicle, CircularImageView imageService,
      CircularImageView imageVehicle, Space spaceImage, TextView textDetailsService,
      TextView textDetailsVehicle, TextView textInfo, TextView textInvoice,
      TextView textOriginalPrice, TextView textPrice, TextView textReceiveShops,
      TextView textViewAdditionalText, View viewDividerService, View viewDividerVehicle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonRequest = buttonRequest;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageIconService = imageIconService;
    this.imageIconVehicle = imageIconVehicle;
    this.imageService = imageService;
    this.imageVehicle = imageVehicle;
    this.spaceImage = spaceImage;
    this.textDetailsService = textDetailsService;
    this.textDetailsVehicle = textDetailsVehicle;
    this.textInfo = textInfo;
    this.textInvoice = textInvoice;
    this.textOriginalPrice = textOriginalPrice;
    this.textPrice = textPrice;
    this.textReceiveShops = textReceiveShops;
    this.textViewAdditionalText = textViewAdditionalText;
    this.viewDividerService = viewDividerService;
    this.viewDividerVehicle = viewDividerVehicle;
  }

  public abstract void setVisible(boolean visible);

  public boolean getVisible() {
    return mVisible;
  }

  public abstract void setViewModel(HomeFragmentVM viewModel);

  public HomeFragmentVM getViewModel() {
    return mViewModel;
  }

  public static ServiceConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it when attachToRoot is true, and
    // returns the binding cast to this type.
    return ViewDataBinding.<ServiceConfirmViewBinding>inflateInternal(inflater, R.layout.service_confirm_view, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is not attached and no parent layout params are
    // applied during inflation.
    return ViewDataBinding.<ServiceConfirmViewBinding>inflateInternal(inflater, R.layout.service_confirm_view, null, false, component);
  }

  public static ServiceConfirmViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceConfirmViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from service_confirm_view; the cast relies on the view
    // coming from that layout.
    return (ServiceConfirmViewBinding)bind(component, view, R.layout.service_confirm_view);
  }
}
