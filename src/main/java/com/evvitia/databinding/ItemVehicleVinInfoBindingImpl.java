/*
 * Fills one VIN detail row from a VinCodeModel. The data string goes to the data text view, the
 * int title goes through setText(int) as a string resource id, and the isBlock flag sets the
 * divider's visibility. setVinCode stores the model and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings takes a copy of those bits, clears them, and writes all three views when either
 * bit is present; the guideline is only captured, never bound.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

public class ItemVehicleVinInfoBindingImpl extends ItemVehicleVinInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemVehicleVinInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 is the root, 1 the title, 2 the data, 3 the divider and 4
        // the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemVehicleVinInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewData.setTag(null);
        this.textViewTitle.setTag(null);
        this.viewDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit, replacing the all-ones initial value.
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
        // Only id 66 reaches setVinCode; any other id returns false.
        if (66 == variableId) {
            setVinCode((com.evvitia.models.VinCodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVinCode(@Nullable com.evvitia.models.VinCodeModel VinCode) {
        this.mVinCode = VinCode;
        synchronized(this) {
            // Set inside the lock because executeBindings reads and clears the same field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vinCodeData = null;
        int vinCodeTitle = 0;
        boolean vinCodeIsBlock = false;
        com.evvitia.models.VinCodeModel vinCode = mVinCode;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves the data null, the title 0 and isBlock false.
            if (vinCode != null) {
                // read vinCode.data
                vinCodeData = vinCode.getData();
                // read vinCode.title
                vinCodeTitle = vinCode.getTitle();
                // read vinCode.isBlock
                vinCodeIsBlock = vinCode.isBlock();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewData, vinCodeData);
            // The int overload of setText treats the value as a string resource id, not as text.
            this.textViewTitle.setText(vinCodeTitle);
            // The divider is the only view whose visibility changes here, and it follows the
            // converted isBlock value.
            this.viewDivider.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(vinCodeIsBlock));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
