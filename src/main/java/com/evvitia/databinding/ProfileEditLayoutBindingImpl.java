/*
 * Keeps a profile edit form of six text inputs and two input layouts in step with a
 * ProfileFragmentVM in both directions. Setters and observable-field callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes a snapshot of those bits and
 * pushes profile values, zip error text, root visibility and zip validation listeners into the
 * views. User edits flow back through six InverseBindingListener fields, each copying one input's
 * text into the matching Profile setter. The vm, its two zip error fields and its profile field
 * are watched in local slots 1, 0, 2 and 3, which onFieldChange turns back into dirty bits.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProfileEditLayoutBindingImpl extends ProfileEditLayoutBinding  {

    /**
     * Both stay null and are handed unchanged to mapBindings by the public constructor.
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
    private final LinearLayout mboundView0;
    /**
     * As executeBindings wires them, mboundView1 to mboundView4 carry first name, last name, email
     * and phone, and mboundView6 and mboundView8 carry home and work zip. The layouts mboundView5
     * and mboundView7 show the home and work zip errors.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView6;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView7;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView8;
    /**
     * These are cached listener stubs that are reused across rebinds. OnListenerTextChangedImpl1
     * calls validationHomeZip and OnListenerTextChangedImpl calls validationWorkZip, so the
     * numbered class is the home one.
     */
    private OnListenerTextChangedImpl1 mVmValidationHomeZipComRalsatraFleetOnListenerTextChanged;
    private OnListenerTextChangedImpl mVmValidationWorkZipComRalsatraFleetOnListenerTextChanged;
    /**
     * Copies the first-name input back into the current Profile. If vm, vm.profile or its value is
     * null, the edit is dropped and only the view keeps it. The other five listeners follow the
     * same pattern for their own input and setter.
     */
    private androidx.databinding.InverseBindingListener firstNameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.profile.get().firstName
            java.lang.String profileVmProfileObservableFieldFirstName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.evvitia.binding_version.profile.ProfileFragmentVM profileVm = mVm;
            if (profileVm != null) {
                androidx.databinding.ObservableField<com.evvitia.models.Profile> profileVmProfileObservableField = profileVm.profile;
                if (profileVmProfileObservableField != null) {
                    com.evvitia.models.Profile mVmProfileGet = profileVmProfileObservableField.get();
                    if (mVmProfileGet != null) {
                        mVmProfileGet.setFirstName(profileVmProfileObservableFieldFirstName);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener lastNameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.profile.get().lastName
            java.lang.String profileVmProfileObservableFieldLastName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.evvitia.binding_version.profile.ProfileFragmentVM profileVm = mVm;
            if (profileVm != null) {
                androidx.databinding.ObservableField<com.evvitia.models.Profile> profileVmProfileObservableField = profileVm.profile;
                if (profileVmProfileObservableField != null) {
                    com.evvitia.models.Profile mVmProfileGet = profileVmProfileObservableField.get();
                    if (mVmProfileGet != null) {
                        mVmProfileGet.setLastName(profileVmProfileObservableFieldLastName);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener emailEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.profile.get().email
            java.lang.String profileVmProfileObservableFieldEmail = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.evvitia.binding_version.profile.ProfileFragmentVM profileVm = mVm;
            if (profileVm != null) {
                androidx.databinding.ObservableField<com.evvitia.models.Profile> profileVmProfileObservableField = profileVm.profile;
                if (profileVmProfileObservableField != null) {
                    com.evvitia.models.Profile mVmProfileGet = profileVmProfileObservableField.get();
                    if (mVmProfileGet != null) {
                        mVmProfileGet.setEmail(profileVmProfileObservableFieldEmail);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener phoneEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.profile.get().phone
            java.lang.String profileVmProfileObservableFieldPhone = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            com.evvitia.binding_version.profile.ProfileFragmentVM profileVm = mVm;
            if (profileVm != null) {
                androidx.databinding.ObservableField<com.evvitia.models.Profile> profileVmProfileObservableField = profileVm.profile;
                if (profileVmProfileObservableField != null) {
                    com.evvitia.models.Profile mVmProfileGet = profileVmProfileObservableField.get();
                    if (mVmProfileGet != null) {
                        mVmProfileGet.setPhone(profileVmProfileObservableFieldPhone);
                    }
                }
            }
        }
    };
    /**
     * Home zip comes from mboundView6 and goes to setZip. The work zip listener below reads
     * mboundView8 and goes to setZipWork.
     */
    private androidx.databinding.InverseBindingListener homeZipEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.profile.get().zip
            java.lang.String profileVmProfileObservableFieldZip = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            com.evvitia.binding_version.profile.ProfileFragmentVM profileVm = mVm;
            if (profileVm != null) {
                androidx.databinding.ObservableField<com.evvitia.models.Profile> profileVmProfileObservableField = profileVm.profile;
                if (profileVmProfileObservableField != null) {
                    com.evvitia.models.Profile mVmProfileGet = profileVmProfileObservableField.get();
                    if (mVmProfileGet != null) {
                        mVmProfileGet.setZip(profileVmProfileObservableFieldZip);
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener workZipEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.profile.get().zipWork
            java.lang.String profileVmProfileObservableFieldZipWork = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            com.evvitia.binding_version.profile.ProfileFragmentVM profileVm = mVm;
            if (profileVm != null) {
                androidx.databinding.ObservableField<com.evvitia.models.Profile> profileVmProfileObservableField = profileVm.profile;
                if (profileVmProfileObservableField != null) {
                    com.evvitia.models.Profile mVmProfileGet = profileVmProfileObservableField.get();
                    if (mVmProfileGet != null) {
                        mVmProfileGet.setZipWork(profileVmProfileObservableFieldZipWork);
                    }
                }
            }
        }
    };
    /**
     * These are the dirty bits: 0x1 home zip error field, 0x2 vm, 0x4 work zip error field, 0x8
     * profile field, 0x10 visible, 0x20 full rebind. The start value -1L has every bit set, so the
     * first pass updates everything.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings collects 9 views into bindings[0..8], and the private constructor reads them by
     * those indices.
     */
    public ProfileEditLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileEditLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 here is the number of observable slots used by updateRegistration, ids 0 to 3,
        // which onFieldChange dispatches on.
        super(bindingComponent, root, 4

        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.google.android.material.textfield.TextInputEditText) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings also installs the text watchers,
        // which only run under bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x20 is part of every mask tested in
                // executeBindings, so this one bit is enough to force every branch.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1L before the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 68 routes to setVm and id 67 to setVisible. Any other id leaves the binding unchanged
        // and reports false.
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
        // Moves slot 1's observer to the new vm, or releases it when Vm is null, so later
        // whole-object notifications from the vm reach onChangeVm.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 alone reaches the listener, both error and profile branches in
            // executeBindings, but not visibility or the text watchers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            // Bit 0x10 only meets the 0x30 mask, so changing visibility re-runs setVisibility and
            // nothing else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot is the id passed to updateRegistration. Unknown slots return false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmErrorFieldHomeZip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVm((com.evvitia.binding_version.profile.ProfileFragmentVM) object, fieldId);
            case 2 :
                return onChangeVmErrorFieldWorkZip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmProfile((androidx.databinding.ObservableField<com.evvitia.models.Profile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmErrorFieldHomeZip(androidx.databinding.ObservableField<java.lang.String> VmErrorFieldHomeZip, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other property id returns false and is
        // ignored. The three handlers below follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(com.evvitia.binding_version.profile.ProfileFragmentVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmErrorFieldWorkZip(androidx.databinding.ObservableField<java.lang.String> VmErrorFieldWorkZip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProfile(androidx.databinding.ObservableField<com.evvitia.models.Profile> VmProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so changes that arrive while views are
        // being updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmErrorFieldHomeZipGet = null;
        java.lang.String profileEmail = null;
        java.lang.String profileZip = null;
        java.lang.String profileFirstName = null;
        java.lang.String profilePhone = null;
        OnListenerTextChangedImpl vmValidationWorkZipComRalsatraFleetOnListenerTextChanged = null;
        java.lang.String vmErrorFieldWorkZipGet = null;
        java.lang.String profileZipWork = null;
        androidx.databinding.ObservableField<com.evvitia.models.Profile> vmProfile = null;
        java.lang.String profileLastName = null;
        OnListenerTextChangedImpl1 vmValidationHomeZipComRalsatraFleetOnListenerTextChanged = null;
        androidx.databinding.ObservableField<java.lang.String> vmErrorFieldHomeZip = null;
        androidx.databinding.ObservableField<java.lang.String> vmErrorFieldWorkZip = null;
        com.evvitia.models.Profile vmProfileGet = null;
        com.evvitia.binding_version.profile.ProfileFragmentVM vm = mVm;
        boolean visible = mVisible;

        // 0x2f covers every bit except visible. For example, if only the profile field changes
        // (0x8), this block runs, the 0x2a branch rereads the profile, and the 0x22 listener
        // branch is skipped.
        if ((dirtyFlags & 0x2fL) != 0) {



                // read vm
                vm = mVm;
                // When vm is null both stub locals stay null, so the adapters receive null
                // listeners. Otherwise the cached stubs are created once and pointed at the
                // current vm.
                if ((dirtyFlags & 0x22L) != 0) {

                        // read (vm) != (null)
                        if (vm != null) {
                            // read vm::validationWorkZip
                            vmValidationWorkZipComRalsatraFleetOnListenerTextChanged = (((mVmValidationWorkZipComRalsatraFleetOnListenerTextChanged == null) ? (mVmValidationWorkZipComRalsatraFleetOnListenerTextChanged = new OnListenerTextChangedImpl()) : mVmValidationWorkZipComRalsatraFleetOnListenerTextChanged)).setValue(vm);
                            // read vm::validationHomeZip
                            vmValidationHomeZipComRalsatraFleetOnListenerTextChanged = (((mVmValidationHomeZipComRalsatraFleetOnListenerTextChanged == null) ? (mVmValidationHomeZipComRalsatraFleetOnListenerTextChanged = new OnListenerTextChangedImpl1()) : mVmValidationHomeZipComRalsatraFleetOnListenerTextChanged)).setValue(vm);
                        }
                }
                if ((dirtyFlags & 0x23L) != 0) {

                        if (vm != null) {
                            // read vm.errorFieldHomeZip
                            vmErrorFieldHomeZip = vm.errorFieldHomeZip;
                        }
                    // The registration is redone on each pass so slot 0 follows whatever error
                    // field the current vm holds. If vm is null it gets null and stops watching.
                    updateRegistration(0, vmErrorFieldHomeZip);


                        if (vmErrorFieldHomeZip != null) {
                            // read vm.errorFieldHomeZip.get()
                            vmErrorFieldHomeZipGet = vmErrorFieldHomeZip.get();
                        }
                }
                if ((dirtyFlags & 0x26L) != 0) {

                        if (vm != null) {
                            // read vm.errorFieldWorkZip
                            vmErrorFieldWorkZip = vm.errorFieldWorkZip;
                        }
                    // Same as slot 0, for the work zip error field in slot 2.
                    updateRegistration(2, vmErrorFieldWorkZip);


                        if (vmErrorFieldWorkZip != null) {
                            // read vm.errorFieldWorkZip.get()
                            vmErrorFieldWorkZipGet = vmErrorFieldWorkZip.get();
                        }
                }
                if ((dirtyFlags & 0x2aL) != 0) {

                        if (vm != null) {
                            // read vm.profile
                            vmProfile = vm.profile;
                        }
                    // Slot 3 watches the profile holder itself, so replacing the Profile via set
                    // fires bit 0x8. Changes to the Profile's own fields are not observed here.
                    updateRegistration(3, vmProfile);


                        if (vmProfile != null) {
                            // read vm.profile.get()
                            vmProfileGet = vmProfile.get();
                        }

                        // read (vm.profile.get()) != (null)
                        if (vmProfileGet != null) {
                            // read vm.profile.get().email
                            profileEmail = vmProfileGet.getEmail();
                            // read vm.profile.get().firstName
                            profileFirstName = vmProfileGet.getFirstName();
                            // read vm.profile.get().phone
                            profilePhone = vmProfileGet.getPhone();
                            // read vm.profile.get().zip
                            profileZip = vmProfileGet.getZip();
                            // read vm.profile.get().zipWork
                            profileZipWork = vmProfileGet.getZipWork();
                            // read vm.profile.get().lastName
                            profileLastName = vmProfileGet.getLastName();
                        }
                }
        }

        if ((dirtyFlags & 0x30L) != 0) {

            // Runs for bit 0x10 or 0x20. The boolean is converted to a visibility value by
            // BindingConversions.convertBooleanToVisibility.
            this.mboundView0.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(visible));
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The inputs get fresh text only when the vm, the profile field, or everything is
            // dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, profileFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, profileLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, profileEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, profilePhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, profileZip);
            // This call is made right after setText with the same zip value, for both zip inputs.
            com.evvitia.binding_version.BindingAdapters.setUpdateSelection(this.mboundView6, profileZip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, profileZipWork);
            com.evvitia.binding_version.BindingAdapters.setUpdateSelection(this.mboundView8, profileZipWork);
        }
        // Watchers are attached only under bit 0x20, meaning the first pass or invalidateAll, so
        // normal rebinds do not re-add them.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, homeZipEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, workZipEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Runs for the home zip error field (0x1), the vm (0x2), or a full pass. It gets null
            // when vm or the field is absent.
            com.evvitia.binding_version.BindingAdapters.setErrorEnable(this.mboundView5, vmErrorFieldHomeZipGet);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Both zip inputs get their listener again whenever the vm changes, and get null when
            // there is no vm.
            com.evvitia.binding_version.BindingAdapters.setEditTextListener(this.mboundView6, (com.evvitia.OnListenerTextChanged) (vmValidationHomeZipComRalsatraFleetOnListenerTextChanged));
            com.evvitia.binding_version.BindingAdapters.setEditTextListener(this.mboundView8, (com.evvitia.OnListenerTextChanged) (vmValidationWorkZipComRalsatraFleetOnListenerTextChanged));
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // Runs for the work zip error field (0x4), the vm (0x2), or a full pass.
            com.evvitia.binding_version.BindingAdapters.setErrorEnable(this.mboundView7, vmErrorFieldWorkZipGet);
        }
    }
    // Listener Stub Implementations
    public static class OnListenerTextChangedImpl implements com.evvitia.OnListenerTextChanged {
        private com.evvitia.binding_version.profile.ProfileFragmentVM value;
        public OnListenerTextChangedImpl setValue(com.evvitia.binding_version.profile.ProfileFragmentVM value) {
            this.value = value;
            // Returning null for a null vm lets executeBindings pass a null listener instead of a
            // stub that would call into a missing vm.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged() {
            // Calls validationWorkZip on the vm stored by the last setValue.
            this.value.validationWorkZip();
        }
    }
    public static class OnListenerTextChangedImpl1 implements com.evvitia.OnListenerTextChanged {
        private com.evvitia.binding_version.profile.ProfileFragmentVM value;
        public OnListenerTextChangedImpl1 setValue(com.evvitia.binding_version.profile.ProfileFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged() {
            // Calls validationHomeZip; this stub is the one bound to the home zip input.
            this.value.validationHomeZip();
        }
    }
}
