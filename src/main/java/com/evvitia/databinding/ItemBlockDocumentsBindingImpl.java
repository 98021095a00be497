/*
 * Binds a title string, a visibility flag and a RecyclerConfiguration to a ConstraintLayout root
 * that holds a title TextView and a RecyclerView. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and pushes to the views only the values whose bits are set. The configuration is
 * also registered as observed local field 0, so a change it reports marks it dirty without a
 * setter call. invalidateAll sets bit 0x8, which every mask in executeBindings includes, so it
 * forces a full refresh.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBlockDocumentsBindingImpl extends ItemBlockDocumentsBinding  {

    /**
     * Both tables are null, so mapBindings finds views only through their binding tags; this
     * layout declares no included layouts and no views reached by id alone.
     */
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

    public ItemBlockDocumentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array that the private constructor casts: slot 0 is the root
        // layout, slot 1 a TextView and slot 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBlockDocumentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the configuration, registered as id 0
        // in setConfiguration, uses it.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that marked these views for lookup, now that they are held in fields.
        this.mboundView0.setTag(null);
        this.recyclerViewDocuments.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes all three values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since bit 0x8 alone already makes every branch in
                // executeBindings run.
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false so the caller can tell the variable was not taken; a value of
        // the wrong type throws ClassCastException, and a null Boolean for id 67 throws
        // NullPointerException when unboxed.
        if (54 == variableId) {
            setTitle((String) variable);
        }
        else if (67 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (10 == variableId) {
            setConfiguration((com.evvitia.binding_version.RecyclerConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public void setConfiguration(@Nullable com.evvitia.binding_version.RecyclerConfiguration Configuration) {
        // Moves the change listener from the previous configuration to this one under local field
        // id 0, so later changes reach onFieldChange.
        updateRegistration(0, Configuration);
        this.mConfiguration = Configuration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConfiguration((com.evvitia.binding_version.RecyclerConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfiguration(com.evvitia.binding_version.RecyclerConfiguration Configuration, int fieldId) {
        // Only notifications with field id 0 mark the configuration dirty; any other id is ignored
        // and returns false.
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
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a setter running during this pass sets its
        // bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        boolean visible = mVisible;
        com.evvitia.binding_version.RecyclerConfiguration configuration = mConfiguration;
        int visibilityBoolean = 0;

        if ((dirtyFlags & 0xcL) != 0) {

                visibilityBoolean = com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(visible);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Example: after only setConfiguration, the flags are 0x1, so this 0x9 branch runs
            // while the 0xa and 0xc branches skip.
            com.evvitia.binding_version.BindingAdapters.configureRecyclerView(this.recyclerViewDocuments, configuration);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setVisibility(visibilityBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configuration
        flag 1 (0x2L): title
        flag 2 (0x4L): visible
        flag 3 (0x8L): null
    flag mapping end*/
}
