/*
 * Declares the binding for the item_service layout: four view references plus two bindable
 * variables, a click listener and a Service, whose setters are left to a concrete subclass. The
 * static inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.item_service. The overloads without a component argument pass DataBindingUtil's default
 * component, which is null unless one was set.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

public abstract class ItemServiceBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardViewService;
    @NonNull
    public final android.widget.ImageView imageArrow;
    @NonNull
    public final com.mikhaellopez.circularimageview.CircularImageView imageIcon;
    @NonNull
    public final android.widget.TextView textName;
    /**
     * Protected so the subclass setter can assign it; the getter below only returns the stored
     * value and triggers no rebinding.
     */
    @Bindable
    protected com.evvitia.binding_version.MultiItemBindingAdapter.OnItemViewClickListener mClicker;
    @Bindable
    protected com.evvitia.models.Service mService;
    /**
     * The subclass maps the views and passes them in here; _localFieldCount is forwarded unchanged
     * to ViewDataBinding.
     */
    protected ItemServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView cardViewService
        , android.widget.ImageView imageArrow
        , com.mikhaellopez.circularimageview.CircularImageView imageIcon
        , android.widget.TextView textName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewService = cardViewService;
        this.imageArrow = imageArrow;
        this.imageIcon = imageIcon;
        this.textName = textName;
    }
    public abstract void setClicker(@Nullable com.evvitia.binding_version.MultiItemBindingAdapter.OnItemViewClickListener Clicker);
    @Nullable
    public com.evvitia.binding_version.MultiItemBindingAdapter.OnItemViewClickListener getClicker() {
        return mClicker;
    }
    public abstract void setService(@Nullable com.evvitia.models.Service Service);
    @Nullable
    public com.evvitia.models.Service getService() {
        return mService;
    }
    @NonNull
    public static ItemServiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemServiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemServiceBinding>inflateInternal(inflater, R.layout.item_service, root, attachToRoot, component);
    }
    @NonNull
    public static ItemServiceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemServiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so no parent layout parameters are applied to
        // the root view.
        return androidx.databinding.ViewDataBinding.<ItemServiceBinding>inflateInternal(inflater, R.layout.item_service, null, false, component);
    }
    @NonNull
    public static ItemServiceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_service.
        return (ItemServiceBinding)bind(component, view, R.layout.item_service);
    }
}
