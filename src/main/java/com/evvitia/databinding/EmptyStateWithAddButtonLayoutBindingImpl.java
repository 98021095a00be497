/*
 * Binds an empty-state layout offering an add button. The visible flag drives the root's
 * visibility, and messageButton supplies the button text. A "vehicle-add" permission check decides
 * whether the button shows and which help string the text view gets. The same check decides
 * whether the event callback or null is passed to BindingAdapters.setEmptyEvent on the root. Dirty
 * bits: 0x2 visible, 0x4 messageButton, 0x8 event, 0x10 full invalidation; 0x20 to 0x100 record
 * the permission branch within a pass.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.R;

public class EmptyStateWithAddButtonLayoutBindingImpl extends EmptyStateWithAddButtonLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The guidelines have no expressions, so their ids fix them at slots 3 and 4; the root,
        // help text and button come from layout tags in slots 0 to 2.
        sViewsWithIds.put(R.id.guideline_page_second_left, 3);
        sViewsWithIds.put(R.id.guideline_page_second_right, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;

    public EmptyStateWithAddButtonLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EmptyStateWithAddButtonLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.textViewTextHelp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask used below, so one full pass runs every binding,
                // including the permission-based ones that only it triggers.
                mDirtyFlags = 0x10L;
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
        // Ids 34, 67, 35 and 20 route to the four setters; any other id returns false.
        if (34 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (67 == variableId) {
            setVisible((boolean) variable);
        }
        else if (35 == variableId) {
            setMessageButton((java.lang.String) variable);
        }
        else if (20 == variableId) {
            setEvent((com.evvitia.binding_version.navigation.EmptyEventCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
    }
    @Override
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setMessageButton(@Nullable java.lang.String MessageButton) {
        this.mMessageButton = MessageButton;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.evvitia.binding_version.navigation.EmptyEventCallback Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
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
        java.lang.String messageButton = mMessageButton;
        com.evvitia.binding_version.navigation.EmptyEventCallback event = mEvent;
        boolean userPermissionsExistPermissionEventVehicleAdd = false;

        // 0x18 = 0x8 | 0x10: the permission is queried only when the event changes or on full
        // invalidation, not when visible or messageButton change.
        if ((dirtyFlags & 0x18L) != 0) {



                // read UserPermissions.existPermission(context, "vehicle-add")
                userPermissionsExistPermissionEventVehicleAdd = com.evvitia.helper.userPermission.UserPermissions.existPermission(getRoot().getContext(), "vehicle-add");
        // These bits only record which way the permission check went, in two pairs: 0x40/0x20 for
        // a full invalidation and 0x100/0x80 for an event or full change.
        if((dirtyFlags & 0x10L) != 0) {
            if(userPermissionsExistPermissionEventVehicleAdd) {
                        dirtyFlags |= 0x40L;
            }
            else {
                        dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x18L) != 0) {
            if(userPermissionsExistPermissionEventVehicleAdd) {
                        dirtyFlags |= 0x100L;
            }
            else {
                        dirtyFlags |= 0x80L;
            }
        }
                // Without the permission the event is replaced by null, so the root gets no event
                // callback; with it the callback passes through unchanged.
                if((dirtyFlags & 0x18L) != 0) {
                    // read UserPermissions.existPermission(context, "vehicle-add") ? event : null
                    event = userPermissionsExistPermissionEventVehicleAdd ? event : null;
                }
        }
        // 0x12 = 0x2 | 0x10.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView0.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(visible));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.evvitia.binding_version.BindingAdapters.setEmptyEvent(this.mboundView0, event);
        }
        // 0x14 = 0x4 | 0x10: button text refreshes on its own bit or full invalidation.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, messageButton);
        }
        // Runs only on full invalidation, so a later permission change alters button visibility
        // and help text only after invalidateAll. A new event, by contrast, re-checks the
        // permission for the callback.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView2.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(userPermissionsExistPermissionEventVehicleAdd));
            // Queries the permission a second time rather than reusing
            // userPermissionsExistPermissionEventVehicleAdd.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTextHelp, com.evvitia.helper.userPermission.UserPermissions.existPermission(getRoot()
                        .getContext(), "vehicle-add") ? textViewTextHelp.getResources().getString(R.string.no_vehicles_label) : textViewTextHelp.getResources().getString(R.string.no_vehicles_label_without_permission));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
