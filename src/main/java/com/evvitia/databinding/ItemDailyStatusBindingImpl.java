/*
 * Keeps the item_daily_status radio button in step with its DailyStatInfo entry and click listener
 * through a bit mask of pending changes. Each setter stores a value, sets a bit and requests a
 * rebind; executeBindings takes and clears the mask under the object lock, then sets the button
 * text from the entry's stat name and its checked state from the entry's check flag. A single
 * wrapped click listener, attached on a full rebind, passes each click and the current entry to
 * the listener.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDailyStatusBindingImpl extends ItemDailyStatusBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDailyStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root layout and index 1 is the radio button; sViewsWithIds is
        // null because no view is id-only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDailyStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the marker tags that mapBindings used to find these views.
        this.radioButtonText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means a full rebind and is covered by both masks in executeBindings: 0x4 for
                // the listener and 0x5 for the text and checked state.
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
        // The id matched here is the one setStatus reports through notifyPropertyChanged. An
        // unknown id returns false and leaves the binding unchanged.
        if (21 == variableId) {
            setStatus((com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatInfo) variable);
        }
        else if (3 == variableId) {
            setClicker((com.evvitia.binding_version.MultiItemBindingAdapter.OnItemViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatInfo Status) {
        this.mStatus = Status;
        synchronized(this) {
            // Bit 0x1 reruns only the text and checked-state update, not the listener step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setClicker(@Nullable com.evvitia.binding_version.MultiItemBindingAdapter.OnItemViewClickListener Clicker) {
        this.mClicker = Clicker;
        synchronized(this) {
            // Bit 0x2 is tested by neither mask, so no view changes; the click handler reads
            // mClicker when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
        java.lang.String stName = null;
        boolean statusCheck = false;
        com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatInfo status = mStatus;
        com.evvitia.binding_version.MultiItemBindingAdapter.OnItemViewClickListener clicker = mClicker;
        com.evvitia.binding_version.daily_log.model.DailyStat stStat = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // There are two null checks: a null entry, or an entry with no stat, leaves the
                // name null and clears the text, and a null entry also unchecks the button.
                if (status != null) {
                    // read status.check
                    statusCheck = status.isCheck();
                    // read status.stat
                    stStat = status.getStat();
                }

                if (stStat != null) {
                    // read st.name
                    stName = stStat.getName();
                }
        }
        // Example: the first pass after construction has dirtyFlags 0x4, so 0x4 & 0x4 attaches
        // mCallback7 and 0x4 & 0x5 fills the button; a later setStatus gives 0x1, which refreshes
        // only the button.
        if ((dirtyFlags & 0x4L) != 0) {

            this.radioButtonText.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButtonText, stName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonText, statusCheck);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatInfo status = mStatus;
        com.evvitia.binding_version.MultiItemBindingAdapter.OnItemViewClickListener clicker = mClicker;

        // No switch on sourceId is needed because mCallback7 is the only wrapper. A null listener
        // makes the click do nothing, and the entry passed may be null.
        if (clicker != null) {
            // callback execute
            clicker.onItemViewClick(callbackArg_0, status);
        }
    }
}
