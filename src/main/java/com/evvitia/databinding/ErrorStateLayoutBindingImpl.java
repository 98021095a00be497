/*
 * Shows an error message in a TextView inside a FrameLayout root and toggles that text's
 * visibility, leaving the frame itself unchanged. The setters store the two values, set one dirty
 * bit each and schedule a rebind. executeBindings swaps the bits out under the lock and runs the
 * visibility and text updates separately, depending on which bits are set. The constructor ends
 * with invalidateAll so both updates run on the first pass.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.binding_version.BindingConversions;

public class ErrorStateLayoutBindingImpl extends ErrorStateLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root frame is kept so its tag can be cleared, and no binding writes to it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * This view receives both the text update and the visibility update.
     */
    @NonNull
    private final android.widget.TextView mboundView1;


    public ErrorStateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: index 0 for the root frame and index 1 for the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ErrorStateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both masks in executeBindings, 0x5 and 0x6, so an
                // invalidation refreshes both the visibility and the text.
                mDirtyFlags = 0x4L;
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
        // 27: id of the "visible" variable, 7: id of the "error" variable
        if (27 == variableId) {
            // The unboxing cast throws for a null or non-Boolean value.
            setVisible((boolean) variable);
        }
        else if (7 == variableId) {
            // A non-String value throws ClassCastException here, while null is passed on.
            setError((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setError(@Nullable java.lang.String Error) {
        this.mError = Error;
        synchronized(this) {
            // Only the error bit is set, so the visibility update is skipped unless its own bit or
            // the invalidate bit is also pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setter that runs during the pass sets a new
        // bit for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visible = mVisible;
        java.lang.String error = mError;
        // Example: after setError alone the flags are 0x2; 0x2 & 0x5 = 0 skips this block, while
        // 0x2 & 0x6 = 2 runs the text update below.
        if ((dirtyFlags & 0x5L) != 0) {

                this.mboundView1.setVisibility(BindingConversions.convertBooleanToVisibility(visible));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, error);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): error
        flag 2 (0x4L): null
    flag mapping end*/
}
