/*
 * Declares the abstract binding for the provider-phone layout, holding the ProviderPhone it
 * displays and leaving the setter to a subclass. Its static inflate and bind methods all funnel
 * into the two ViewDataBinding entry points with the item_provider_phone layout id. The overloads
 * without a component argument pass the default component from DataBindingUtil.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.models.ProviderPhone;

public abstract class ItemProviderPhoneBinding extends ViewDataBinding {
  /**
   * The subclass's setProviderPhone writes this field, and getProviderPhone returns it unchanged.
   */
  @Bindable
  protected ProviderPhone mProviderPhone;

  protected ItemProviderPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setProviderPhone(@Nullable ProviderPhone providerPhone);

  @Nullable
  public ProviderPhone getProviderPhone() {
    return mProviderPhone;
  }

  @NonNull
  public static ItemProviderPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, using the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProviderPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProviderPhoneBinding>inflateInternal(inflater, R.layout.item_provider_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProviderPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProviderPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is not attached to any parent.
    return ViewDataBinding.<ItemProviderPhoneBinding>inflateInternal(inflater, R.layout.item_provider_phone, null, false, component);
  }

  @NonNull
  public static ItemProviderPhoneBinding bind(@NonNull View view) {
    // Same default-component delegation as inflate, but for a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProviderPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_provider_phone.
    return (ItemProviderPhoneBinding)bind(component, view, R.layout.item_provider_phone);
  }
}
