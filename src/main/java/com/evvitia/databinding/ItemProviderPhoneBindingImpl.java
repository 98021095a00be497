/*
 * Concrete binding for the provider-phone layout: it maps only the root ConstraintLayout, stores
 * the ProviderPhone passed through setVariable or setProviderPhone, and reserves one observable
 * field slot for it. Change callbacks on that slot and invalidateAll set bits in a shared
 * dirty-flag long under this object's lock. executeBindings clears the whole long without touching
 * any view.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemProviderPhoneBindingImpl extends ItemProviderPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No child view has a mapped id, so mapBindings fills only slot 0, with the root.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemProviderPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemProviderPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot exists, index 0, and onFieldChange dispatches on that index.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 19 is the one variable id handled here; any other id returns false.
        if (19 == variableId) {
            setProviderPhone((com.evvitia.models.ProviderPhone) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProviderPhone(@Nullable com.evvitia.models.ProviderPhone ProviderPhone) {
        this.mProviderPhone = ProviderPhone;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the ProviderPhone; any other slot reports no change.
            case 0 :
                return onChangeProviderPhone((com.evvitia.models.ProviderPhone) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProviderPhone(com.evvitia.models.ProviderPhone ProviderPhone, int fieldId) {
        // field id 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets all bits, including 0x1 from a field change and 0x2 from invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): providerPhone
        flag 1 (0x2L): null
    flag mapping end*/
}
