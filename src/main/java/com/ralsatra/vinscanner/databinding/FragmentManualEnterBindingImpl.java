/*
 * Concrete binding for the manual VIN entry layout that tracks changes with a bit mask of dirty
 * flags and a single observable local field, the view model. Construction maps the root
 * ConstraintLayout, ties the root to this binding and marks the binding invalid. Whole-object
 * changes to the model set another flag, executeBindings clears them all, and hasPendingBindings
 * reports whether any flag is still set.
 */
package com.ralsatra.vinscanner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsatra.vinscanner.BR;

public class FragmentManualEnterBindingImpl extends FragmentManualEnterBinding  {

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

    public FragmentManualEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root with room for one bound view and passes the resulting array
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentManualEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , null, null, null, null, null, null
            , null, null, null, null, null, null
            , null, null, null, null, null, null
            , null, null, null, null, null, null
            , null, null, null, null, null, null
            , null, null, null, null, null, null
            , null, null, null, null, null, null
            , null, null, null, null, null, null);
        // Index 0 of the mapped array is the root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the rebind it schedules sees fully built fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the invalidate-all flag from the mapping below; plain assignment
                // replaces any earlier flags instead of adding to them.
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
        // Only BR.viewModel is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the view model, matching the count of 1 passed to the base
            // constructor.
            case 0 :
                return onChangeViewModel((com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0; a notification for a single property
        // returns false and requests no rebind.
        if (fieldId == BR._all) {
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
            // No view expressions read the flags, so executing only clears them, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
