/*
 * Drives one TextView, the layout's root, from two bound values: a message shown as its text and a
 * boolean shown as its visibility. Each setter stores its value, sets its own dirty bit and
 * schedules a rebind. executeBindings clears all bits at once and updates only the properties
 * whose bit, or the invalidate bit, is set. invalidateAll in the constructor makes the first pass
 * apply both values.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.binding_version.BindingConversions;

public class EmptyStateLayoutBindingImpl extends EmptyStateLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * This is the root view itself. The mapped array holds only this view, because no views are
     * listed by ID.
     */
    @NonNull
    private final android.widget.TextView mboundView0;


    public EmptyStateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array gets one slot, which is enough for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EmptyStateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks in executeBindings, so one invalidation
                // refreshes both the text and the visibility.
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
        // The method returns false for any ID it does not handle, which tells the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 27: id of the "visible" variable, 16: id of the "message" variable
        if (27 == variableId) {
            setVisible((boolean) variable);
        }
        else if (16 == variableId) {
            // A non-String value throws ClassCastException here. A null value passes through.
            setMessage((String) variable);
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
    public void setMessage(String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Sets only the message bit, so a pass caused by this call alone leaves the visibility
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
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
        boolean visible = mVisible;
        java.lang.String message = mMessage;
        // 0x6 is the message bit 0x2 plus the invalidate bit 0x4. Example: if only setVisible ran,
        // the flags are 0x1; 0x1 & 0x6 = 0 skips the text, while 0x1 & 0x5 = 1 runs the visibility
        // update below.
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, message);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.mboundView0.setVisibility(BindingConversions.convertBooleanToVisibility(visible));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): message
        flag 2 (0x4L): null
    flag mapping end*/
}
