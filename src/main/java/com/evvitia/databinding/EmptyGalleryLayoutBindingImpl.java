/*
 * Shows or hides a frame from a visible flag. The frame is clickable only while the view model's
 * isEdit ObservableBoolean is true, and a tap calls addAdditionalPhoto on the view model. Two
 * observed fields are kept: local field 0 is the view model itself, and local field 1 is its
 * isEdit value. Field 1 is re-registered on each relevant pass, so replacing the model or its
 * isEdit object moves the listener. Dirty bits: 0x1 vm, 0x2 isEdit, 0x4 visible, 0x8 full
 * invalidation.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmptyGalleryLayoutBindingImpl extends EmptyGalleryLayoutBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public EmptyGalleryLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only the root frame is bound, so the bindings array has a single slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EmptyGalleryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding can listen to, matching the two cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls in both masks 0xb and 0xc, so one full pass sets visibility, the click
                // listener and clickability.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setVm((com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM) variable);
        }
        else if (67 == variableId) {
            setVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM Vm) {
        // Listens to the new model as local field 0 and drops the listener on the previous one, so
        // later property changes reach onChangeVm.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setVisible(boolean Visible) {
        // Not observed, since it is a plain boolean; only this setter marks bit 0x4.
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM) object, fieldId);
            case 1 :
                return onChangeVmIsEdit((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM Vm, int fieldId) {
        // Only a change reported with field id 0 dirties the model; other field ids return false
        // and leave the bindings untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsEdit(androidx.databinding.ObservableBoolean VmIsEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmIsEdit = false;
        com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM vm = mVm;
        boolean visible = mVisible;
        androidx.databinding.ObservableBoolean vmIsEdit1 = null;

        // 0xb = 0x1 | 0x2 | 0x8, so a new model, a flipped isEdit or a full invalidation all
        // re-read isEdit.
        if ((dirtyFlags & 0xbL) != 0) {


                if (vm != null) {
                    // read vm.isEdit
                    vmIsEdit1 = vm.isEdit;
                }
                // Runs even when vmIsEdit1 is null, which clears any earlier registration, so an
                // old model's isEdit no longer triggers rebinds.
                updateRegistration(1, vmIsEdit1);


                // A null model or null isEdit leaves vmIsEdit false, so the frame is not
                // clickable.
                if (vmIsEdit1 != null) {
                    // read vm.isEdit.get()
                    vmIsEdit = vmIsEdit1.get();
                }
        }
        // 0xc = 0x4 | 0x8: only the flag or a full invalidation changes visibility.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(visible));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The adapter sets the listener and makes the view clickable only when vmIsEdit is
            // true, so taps outside edit mode are ignored.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, mCallback31, vmIsEdit);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        // A tap after the model was cleared does nothing instead of failing.
        if (vmJavaLangObjectNull) {




            vm.addAdditionalPhoto();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
