/*
 * Keeps the empty-search container's visibility in step with a boolean. setVisible stores the
 * value, sets a dirty bit and schedules a rebind. executeBindings later copies and clears the bits
 * under the lock and applies the value through BindingConversions. The constructor maps the
 * layout's views into a three-slot array and then calls invalidateAll, so the first pass runs even
 * if setVisible is never called.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.BindingConversions;

public class EmptySearchStateLayoutBindingImpl extends EmptySearchStateLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root. These entries put the image view in slot 1 and the text view in slot
        // 2, which matches the casts in the private constructor.
        sViewsWithIds.put(R.id.image_view_empty_search, 1);
        sViewsWithIds.put(R.id.text_view_empty_search, 2);
    }

    public EmptySearchStateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmptySearchStateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the plain tag on the root view before setRootTag attaches this binding to it.
        this.constraintLayoutEmptySearch.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with 0x2 instead of OR-ing into them. The 0x3
                // mask in executeBindings still matches 0x2, so the visibility is applied again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means a pass is still due.
            // The check holds the same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27: id of the "visible" variable
        if (27 == variableId) {
            // This is an unboxing cast, so a null or non-Boolean value throws here instead of
            // being ignored.
            setVisible((boolean) variable);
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
            // OR keeps bits that are already pending. The field itself is written before the lock
            // is taken.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        // Schedules executeBindings instead of running it now, so several setter calls before the
        // next frame are handled by one pass.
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
            // Copying and zeroing under one lock means a setter that runs during this pass sets a
            // fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visible = mVisible;
        // 0x3 covers both the visible bit and the invalidate bit. Example: after the constructor
        // the flags are 0x2, and 0x2 & 0x3 = 2, so the initial false value is applied to the
        // container.
        if ((dirtyFlags & 0x3L) != 0) {

                this.constraintLayoutEmptySearch.setVisibility(BindingConversions.convertBooleanToVisibility(visible));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): null
    flag mapping end*/
}
