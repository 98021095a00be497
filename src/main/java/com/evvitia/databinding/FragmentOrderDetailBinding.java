/*
 * Declares the typed binding for the fragment_order_detail layout: it exposes the layout's WebView
 * and Toolbar as final fields, holds a @Bindable OrderDetailFragmentVM, and offers static inflate
 * and bind factories. Each factory without a component argument forwards to its deprecated twin
 * with DataBindingUtil.getDefaultComponent(), which then calls ViewDataBinding.inflateInternal or
 * bind with the layout id. Storing the view model is left to a subclass through the abstract
 * setViewModel.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOrderDetailBinding extends ViewDataBinding {

    @NonNull
    public final WebView pdfView;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected com.evvitia.binding_version.history.OrderDetailFragmentVM mViewModel;
    /**
     * _localFieldCount is the number of observable slots a subclass registers; the two views
     * arrive already resolved from the inflated layout.
     */
    protected FragmentOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , WebView pdfView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pdfView = pdfView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable com.evvitia.binding_version.history.OrderDetailFragmentVM viewModel);

    /**
     * Returns whatever a subclass last stored in mViewModel, null until one is set.
     */
    @Nullable
    public com.evvitia.binding_version.history.OrderDetailFragmentVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; root may be null.
        return ViewDataBinding.<FragmentOrderDetailBinding>inflateInternal(inflater, com.evvitia.R.layout.fragment_order_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches the result.
        return ViewDataBinding.<FragmentOrderDetailBinding>inflateInternal(inflater, com.evvitia.R.layout.fragment_order_detail, null, false, component);
    }
    @NonNull
    public static FragmentOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the layout id selects the binding to build, and the
        // result is cast to this type.
        return (FragmentOrderDetailBinding)bind(component, view, com.evvitia.R.layout.fragment_order_detail);
    }
}
