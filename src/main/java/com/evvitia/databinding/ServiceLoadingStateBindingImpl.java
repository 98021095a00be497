/*
 * Implements the service_loading_state binding: it maps a FrameLayout root and a progress bar, and
 * applies the visible variable to the root's visibility. setVisible and invalidateAll set bits in
 * dirtyFlags under a lock and request a rebind; executeBindings later reads and clears those bits
 * and updates the view only when a relevant bit was set. The flags start at -1, so the first pass
 * always applies the current value.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;
import com.evvitia.binding_version.BindingConversions;

public class ServiceLoadingStateBindingImpl extends ServiceLoadingStateBinding {
    private static final @Nullable ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps progress_bar to slot 1 of the bindings array; slot 0 holds the root, which the
     * constructor reads as the FrameLayout.
     */
    private static final @Nullable SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.progress_bar, 1);
    }

    private final @NonNull FrameLayout boundView;
    // bit 0 (0x1): visible changed; bit 1 (0x2): full rebind
    private long dirtyFlags = -1L;

    public ServiceLoadingStateBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The count of 2 sizes the bindings array for the root plus the one mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts,
            viewsWithIds));
    }

    private ServiceLoadingStateBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1]);
        this.boundView = (FrameLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag marks the root as belonging to this
        // binding, and invalidateAll queues the first full binding pass.
        this.boundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 sets only the full-rebind bit, which the 0x3 mask in executeBindings
            // still matches.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted; any other id returns false. The cast unboxes the Object, so a
        // null value throws NullPointerException and a non-Boolean throws ClassCastException.
        if (27 == variableId) {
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
            // The flag is set under the same lock that executeBindings uses to read and clear it,
            // so a change made during a binding pass is kept for the next pass.
            dirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts, so observers of that property are told about
        // the new value before the rebind is requested.
        notifyPropertyChanged(27);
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
            // Taking a copy and zeroing the field in one locked step means later setVisible calls
            // start a fresh set of flags instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean Visible = mVisible;
        int androidxDatabindingViewDataBindingSafeUnboxVisible = 0;

        // 0x3 covers both bits, so a change to visible (0x1), a full rebind (0x2) or the initial
        // -1 all apply the value; with flags at 0 the view is left unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                androidxDatabindingViewDataBindingSafeUnboxVisible = BindingConversions.convertBooleanToVisibility(Visible);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The converted int is applied to the FrameLayout root, so the whole layout, including
            // the progress bar, is shown or hidden together.
            this.boundView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVisible);
        }
    }
}
