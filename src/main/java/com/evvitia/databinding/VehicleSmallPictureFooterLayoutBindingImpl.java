/*
 * Concrete binding for the footer layout that turns the ObservableBoolean visible variable into
 * the visibility of the root FrameLayout. Changes are tracked in the bitmask mDirtyFlags:
 * setVisible and the observable's change callback set 0x1, and invalidateAll sets 0x2. Each
 * requestRebind leads the framework to run executeBindings, which copies and clears the mask under
 * the lock and applies visibility again if either bit was set. Registering the observable in slot
 * 0 sends later changes of the boolean back through onFieldChange.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.binding_version.BindingConversions;

public class VehicleSmallPictureFooterLayoutBindingImpl extends VehicleSmallPictureFooterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views kept only by id, so mapBindings collects just
        // the root at index 0.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public VehicleSmallPictureFooterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 matches the single observable slot used by updateRegistration(0, ...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private VehicleSmallPictureFooterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after mboundView0 is assigned, so the first executeBindings can use it. It
        // replaces the all-ones initial mask with 0x2, which still triggers the visibility update.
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
            // Any set bit, including the initial 0x2, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27: id of the "visible" variable
        if (27 == variableId) {
            setVisible((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVisible(@Nullable androidx.databinding.ObservableBoolean Visible) {
        // Registers the new observable in slot 0, replacing any observable held there before, so
        // later set calls on it arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, Visible);
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        // notifyPropertyChanged informs listeners on this binding; requestRebind then schedules
        // executeBindings to apply the new value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot; any other localFieldId returns false, which means
                // nothing became dirty.
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(androidx.databinding.ObservableBoolean VisibleObs, int fieldId) {
        // 0: change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the framework that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and reset together under the lock, so a flag set by another
            // thread during binding stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean visible = mVisible;
        // If the observable is null, visibleGet stays false and that false is what gets converted
        // into a visibility.
        boolean visibleGet = false;

        // 0x3 covers both flags: a new or changed visible (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (visible != null) {
                    // read visible.get()
                    visibleGet = visible.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(BindingConversions.convertBooleanToVisibility(visibleGet));
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x2 before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): null
    flag mapping end*/
}
