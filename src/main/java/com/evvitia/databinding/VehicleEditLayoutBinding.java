/*
 * Abstract binding base for vehicle_edit_layout. It holds final references to the layout's
 * spinners, vin code input, switch, delete button and containers, and declares four bindable
 * variables whose setters subclasses implement. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.vehicle_edit_layout and casts the result
 * to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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

/**
 * Subclasses receive through the constructor the views already found in the inflated hierarchy,
 * and they supply the abstract setters.
 */
public abstract class VehicleEditLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner brandsSpinner;
    @NonNull
    public final android.widget.Button delCarBtn;
    @NonNull
    public final com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner groupSpinner;
    @NonNull
    public final android.widget.ImageView imageViewVinLookUp;
    @NonNull
    public final android.widget.LinearLayout linearLayoutOtherInfoVehicle;
    @NonNull
    public final android.widget.LinearLayout linearLayoutSpinnerVehicle;
    @NonNull
    public final com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner modelsSpinner;
    @NonNull
    public final com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner statusSpinner;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchCompatLoadPrev;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInputEditTextVinCode;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayoutVinCode;
    @NonNull
    public final com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner trimSpinner;
    @NonNull
    public final com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner typeSpinner;
    @NonNull
    public final com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner yearsSpinner;
    /**
     * Fields behind the four bindable variables. The getters below read them directly, so a value
     * appears here only after a subclass setter stores it.
     */
    @Nullable
    @Bindable
    protected String mBehavior;
    @Nullable
    @Bindable
    protected boolean mVisible;
    @Nullable
    @Bindable
    protected boolean mFocus;
    @Nullable
    @Bindable
    protected com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM mVm;

    /**
     * _localFieldCount tells the base class how many observed objects a subclass registers. The
     * views arrive in the parameter order and are stored as given.
     */
    protected VehicleEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner brandsSpinner
        , android.widget.Button delCarBtn
        , com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner groupSpinner
        , android.widget.ImageView imageViewVinLookUp
        , android.widget.LinearLayout linearLayoutOtherInfoVehicle
        , android.widget.LinearLayout linearLayoutSpinnerVehicle
        , com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner modelsSpinner
        , com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner statusSpinner
        , androidx.appcompat.widget.SwitchCompat switchCompatLoadPrev
        , com.google.android.material.textfield.TextInputEditText textInputEditTextVinCode
        , com.google.android.material.textfield.TextInputLayout textInputLayoutVinCode
        , com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner trimSpinner
        , com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner typeSpinner
        , com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner yearsSpinner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandsSpinner = brandsSpinner;
        this.delCarBtn = delCarBtn;
        this.groupSpinner = groupSpinner;
        this.imageViewVinLookUp = imageViewVinLookUp;
        this.linearLayoutOtherInfoVehicle = linearLayoutOtherInfoVehicle;
        this.linearLayoutSpinnerVehicle = linearLayoutSpinnerVehicle;
        this.modelsSpinner = modelsSpinner;
        this.statusSpinner = statusSpinner;
        this.switchCompatLoadPrev = switchCompatLoadPrev;
        this.textInputEditTextVinCode = textInputEditTextVinCode;
        this.textInputLayoutVinCode = textInputLayoutVinCode;
        this.trimSpinner = trimSpinner;
        this.typeSpinner = typeSpinner;
        this.yearsSpinner = yearsSpinner;
    }
    public abstract void setBehavior(@Nullable String Behavior);
    @Nullable
    public String getBehavior() {
        return mBehavior;
    }
    public abstract void setVisible(boolean Visible);
    public boolean getVisible() {
        return mVisible;
    }
    public abstract void setFocus(boolean Focus);
    public boolean getFocus() {
        return mFocus;
    }
    public abstract void setVm(@Nullable com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM Vm);
    @Nullable
    public com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM getVm() {
        return mVm;
    }
    @NonNull
    public static VehicleEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and the deprecated overload, which inflates
        // vehicle_edit_layout into root and attaches it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VehicleEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes the layout id so the library builds the binding for vehicle_edit_layout, which
        // the cast then narrows to this type.
        return (VehicleEditLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vehicle_edit_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VehicleEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // view hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VehicleEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (VehicleEditLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vehicle_edit_layout, null, false, bindingComponent);
    }
    @NonNull
    public static VehicleEditLayoutBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; the cast below holds only if the view is the root
        // of vehicle_edit_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VehicleEditLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (VehicleEditLayoutBinding)bind(bindingComponent, view, R.layout.vehicle_edit_layout);
    }

}
