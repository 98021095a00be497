/*
 * Declares the typed binding for profile_view_layout: seven view fields, plus the bindable visible
 * flag and ProfileFragmentVM that subclasses fill in through the abstract setters. The static
 * inflate and bind methods go through ViewDataBinding with R.layout.profile_view_layout and cast
 * the result to this type.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.profile.ProfileFragmentVM;

public abstract class ProfileViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageViewMailIcon;
    @NonNull
    public final ImageView imageViewPhoneIcon;
    @NonNull
    public final TextView profileEmailTxt;
    @NonNull
    public final TextView profilePhoneTxt;
    @NonNull
    public final TextView profileVerifiedTxt;
    @NonNull
    public final TextView profileViewCompany;
    @NonNull
    public final View profileViewDivider;
    @Bindable
    protected boolean mVisible;
    @Bindable
    protected ProfileFragmentVM mVm;
    /**
     * The subclass passes the views it found. _localFieldCount is the number of observable slots
     * the subclass will register.
     */
    protected ProfileViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageViewMailIcon,
            ImageView imageViewPhoneIcon, TextView profileEmailTxt, TextView profilePhoneTxt,
            TextView profileVerifiedTxt, TextView profileViewCompany, View profileViewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewMailIcon = imageViewMailIcon;
        this.imageViewPhoneIcon = imageViewPhoneIcon;
        this.profileEmailTxt = profileEmailTxt;
        this.profilePhoneTxt = profilePhoneTxt;
        this.profileVerifiedTxt = profileVerifiedTxt;
        this.profileViewCompany = profileViewCompany;
        this.profileViewDivider = profileViewDivider;
    }

    public abstract void setVisible(boolean Visible);

    public boolean getVisible() {
        return mVisible;
    }

    public abstract void setVm(@Nullable ProfileFragmentVM Vm);

    @Nullable
    public ProfileFragmentVM getVm() {
        return mVm;
    }

    @NonNull
    public static ProfileViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates profile_view_layout into root, or just uses root as the parent when
        // attachToRoot is false.
        return ViewDataBinding.<ProfileViewLayoutBinding>inflateInternal(inflater, R.layout.profile_view_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ProfileViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is detached.
        return ViewDataBinding.<ProfileViewLayoutBinding>inflateInternal(inflater, R.layout.profile_view_layout, null, false, component);
    }

    public static ProfileViewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view that is expected to come from profile_view_layout, and casts the
        // result to this type.
        return (ProfileViewLayoutBinding)bind(component, view, R.layout.profile_view_layout);
    }
}
