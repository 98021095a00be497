/*
 * Binds a profile view-model to a layout. It shows the profile's email, phone and "first last"
 * name, and shows or hides the root from a boolean. The verified text is shown only when the
 * profile is unverified and has a phone, and clicks on it call the view-model's verifyPhone.
 * Setters and observable change callbacks set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under a lock and pushes only the affected
 * values into the views. The view-model and its profile field are watched through registration
 * slots 0 and 1.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

public class ProfileViewLayoutBindingImpl extends ProfileViewLayoutBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three view ids to slots 5, 6 and 7 of the array that mapBindings fills; these are
        // the icons and divider, which no expression updates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewMailIcon, 5);
        sViewsWithIds.put(R.id.imageViewPhoneIcon, 6);
        sViewsWithIds.put(R.id.profile_view_divider, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ProfileViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 views, indexed 0 to 7, and the private constructor reads
        // each slot by fixed index, so the indices here and in sViewsWithIds must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProfileViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable registration slots: 0 for the view-model and 1 for its
        // profile field, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profileEmailTxt.setTag(null);
        this.profilePhoneTxt.setTag(null);
        this.profileVerifiedTxt.setTag(null);
        this.profileViewCompany.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets bit 0x8, which is included in every mask tested in executeBindings
        // (0xb, 0xc and 0x8), so the first binding pushes all values and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x8 alone already selects every update, so
                // earlier bits need not be kept.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set; since mDirtyFlags starts as all ones, it stays true
            // until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 68 and 67 are the ids that setVm and setVisible pass to notifyPropertyChanged; any other
        // id returns false, telling the caller this layout has no such variable.
        if (68 == variableId) {
            setVm((com.evvitia.binding_version.profile.ProfileFragmentVM) variable);
        }
        else if (67 == variableId) {
            setVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.evvitia.binding_version.profile.ProfileFragmentVM Vm) {
        // Putting Vm in slot 0 makes its change events arrive through onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            // Bit 0x4 matches only the 0xc mask, so setVisible refreshes the root visibility
            // without re-reading the profile.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; in both handlers only fieldId 0 sets a dirty bit,
        // and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.evvitia.binding_version.profile.ProfileFragmentVM) object, fieldId);
            case 1 :
                return onChangeVmProfile((androidx.databinding.ObservableField<com.evvitia.models.Profile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.evvitia.binding_version.profile.ProfileFragmentVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProfile(androidx.databinding.ObservableField<com.evvitia.models.Profile> VmProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means bits set by another thread
        // during binding are kept for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmProfileFname = null;
        java.lang.String vmProfileValueEmail = null;
        java.lang.String vmProfileValuePhone = null;
        boolean vmProfileValueIsVerifiedVmProfileSHIFT0 = false;
        java.lang.String javaLangStringFormatVmProfileFnameVmProfileLname = null;
        boolean vmProfileSHIFT0 = false;
        boolean visible = mVisible;
        com.evvitia.binding_version.profile.ProfileFragmentVM vm = mVm;
        androidx.databinding.ObservableField<com.evvitia.models.Profile> vmProfile = null;
        java.lang.String vmProfileLname = null;
        com.evvitia.models.Profile vmProfileValue = null;
        boolean vmProfileValuePhoneVmProfileSHIFT0 = false;

        // Mask 0xb covers vm, vm.profile and the full-refresh bit; any of these re-reads the whole
        // profile chain.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.profile
                    vmProfile = vm.profile;
                }
                // Slot 1 is re-pointed at the current vm's profile field, or at null, so change
                // callbacks follow the profile of whichever vm is set now.
                updateRegistration(1, vmProfile);


                if ((dirtyFlags & 0xbL) != 0) {
                    if (vmProfile != null) {
                        // read vm.profile.get()
                        vmProfileValue = vmProfile.get();
                    }


                    // If vm, its profile field or the profile value is null, every string stays
                    // null and isVerified stays false.
                    if (vmProfileValue != null) {
                        // read vm.profile.get().email
                        vmProfileValueEmail = vmProfileValue.getEmail();
                        // read vm.profile.get().fname
                        vmProfileFname = vmProfileValue.getFirstName();
                        // read vm.profile.get().phone
                        vmProfileValuePhone = vmProfileValue.getPhone();
                        // read vm.profile.get().isVerified
                        vmProfileValueIsVerifiedVmProfileSHIFT0 = vmProfileValue.isVerified();
                        // read vm.profile.get().lname
                        vmProfileLname = vmProfileValue.getLastName();
                    }


                    // read String.format("%s %s", vm.profile.get().fname, vm.profile.get().lname)
                    javaLangStringFormatVmProfileFnameVmProfileLname = java.lang.String.format("%s %s", vmProfileFname, vmProfileLname);


                    // read !vm.profile.get().isVerified
                    vmProfileSHIFT0 = !vmProfileValueIsVerifiedVmProfileSHIFT0;
                // Picks bit 0x20 when the profile is unverified, so the phone is tested next, or
                // bit 0x10 when it is verified.
                if((dirtyFlags & 0xbL) != 0) {
                    if(vmProfileSHIFT0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x20L) != 0) {

                    // read vm.profile.get().phone != null
                    vmProfileValuePhoneVmProfileSHIFT0 = ((vmProfileValuePhone) != (null)) ? true : false;
        }
        // Unverified with a non-null phone gives true; verified gives false; unverified with a
        // null phone gives false.
        if ((dirtyFlags & 0xbL) != 0) {

                    // read !vm.profile.get().isVerified ? vm.profile.get().phone != null : false
                    vmProfileSHIFT0 = ((vmProfileSHIFT0) ? (vmProfileValuePhoneVmProfileSHIFT0) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs after setVisible or a full refresh (mask 0xc); BindingConversions turns the
            // boolean into a visibility value.
            this.rootLayout.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(visible));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileEmailTxt, vmProfileValueEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profilePhoneTxt, vmProfileValuePhone);
            // Uses the combined result from the step above, so the verified text shows only for an
            // unverified profile that has a phone.
            this.profileVerifiedTxt.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(vmProfileSHIFT0));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileViewCompany, javaLangStringFormatVmProfileFnameVmProfileLname);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // mCallback1 is created once in the constructor and never replaced, so it is attached
            // only on a full refresh.
            this.profileVerifiedTxt.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.evvitia.binding_version.profile.ProfileFragmentVM vm = mVm;



        // vm is read once into a local so the null check and the call see the same object even if
        // setVm runs meanwhile; a click with no vm does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.verifyPhone();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.profile
        flag 2 (0x4L): visible
        flag 3 (0x8L): null
        flag 4 (0x10L): !vm.profile.get().isVerified ? vm.profile.get().phone != null : false
        flag 5 (0x20L): !vm.profile.get().isVerified ? vm.profile.get().phone != null : false
    flag mapping end*/
}
