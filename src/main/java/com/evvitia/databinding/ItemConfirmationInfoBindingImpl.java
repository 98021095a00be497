/*
 * Shows a Pair of strings in two TextViews, the first element in the title view and the second in
 * the data view. setConfirmationInfo stores the pair and sets bit 0x1, invalidateAll sets bit 0x2,
 * and executeBindings writes both texts when either bit is set. Nothing is observed, so the views
 * change only through the setter or invalidateAll.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemConfirmationInfoBindingImpl extends ItemConfirmationInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemConfirmationInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots hold the root layout at 0 and the two TextViews at 1 and 2, as cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemConfirmationInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewData.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x2 alone passes the 0x3 masks in executeBindings.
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
        if (11 == variableId) {
            // The Pair's type arguments are not checked by this cast; a non-String element would
            // only fail later at the String casts in executeBindings.
            setConfirmationInfo((android.util.Pair<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfirmationInfo(@Nullable android.util.Pair<java.lang.String, java.lang.String> ConfirmationInfo) {
        this.mConfirmationInfo = ConfirmationInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged runs before the rebind request, so listeners hear of the change
        // before the views are updated.
        notifyPropertyChanged(11);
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
            // Reading and clearing under one lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.util.Pair<java.lang.String, java.lang.String> confirmationInfo = mConfirmationInfo;
        java.lang.String confirmationInfoSecond = null;
        java.lang.String confirmationInfoFirst = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null pair leaves both strings null, and both TextViews then receive null text.
            if (confirmationInfo != null) {
                // read confirmationInfo.second
                confirmationInfoSecond = (java.lang.String) confirmationInfo.second;
                // read confirmationInfo.first
                confirmationInfoFirst = (java.lang.String) confirmationInfo.first;
            }
        }
        // Both texts are written together whenever the pair changed or a full refresh was
        // requested.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewData, confirmationInfoSecond);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, confirmationInfoFirst);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): confirmationInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
