/*
 * Connects a VehicleVinInfoFragmentVM to the fragment_vehicle_vin views through a dirty-flag
 * bitmask. setViewModel and the observable changes reported to onFieldChange set bits in
 * mDirtyFlags, and setViewModel also requests a rebind. executeBindings later snapshots and clears
 * those bits. It then re-reads only the observables whose bit is set, or all of them when the
 * whole-model bit 0x20 or the invalidate-all bit 0x40 is set, and re-registers listeners on them.
 * Finally it writes the results to the toolbar, the VIN text, the warning text, the RecyclerView
 * and the included loading layout. The nested LoadingStateLayoutBinding is invalidated, checked,
 * given the lifecycle owner and executed together with this binding.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentVehicleVinBindingImpl extends FragmentVehicleVinBinding {

    /**
     * Describes the single included layout. 8 is the total number of bound view slots, and the
     * root at index 0 contains the loading_state_layout include, whose binding goes into slot 5 of
     * the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by tag are stored at these slots: appBarLayout at 6
     * and relative_layout_vehicle_data at 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"loading_state_layout"},
            new int[] {5},
            new int[] {com.evvitia.R.layout.loading_state_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvitia.R.id.appBarLayout, 6);
        sViewsWithIds.put(com.evvitia.R.id.relative_layout_vehicle_data, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.Toolbar mboundView1;
    /**
     * Binding of the included loading layout. This class forwards invalidation, pending checks,
     * the lifecycle owner and execution to it, so both bindings update together.
     */
    @NonNull
    private final com.evvitia.databinding.LoadingStateLayoutBinding mboundView1x00015;
    // listeners
    private OnClickListenerImpl mViewModelNavigationIconClickedAndroidViewViewOnClickListener;

    public FragmentVehicleVinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 8-slot array using the tags, the include table and
        // the id table. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentVehicleVinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the observable slot count, matching localFieldId 0 to 5 in onFieldChange.
        // bindings[0] is the root RelativeLayout, passed as relativeLayoutVehicleMain.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The toolbar in slot 1 is not exposed by the base class, so it is kept privately for the
        // navigation listener. Clearing its tag, like the setTag(null) calls below, removes the
        // marker mapBindings used to find it.
        this.mboundView1 = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView1x00015 = (com.evvitia.databinding.LoadingStateLayoutBinding) bindings[5];
        // Makes this binding the container of the included one, so rebind requests from the child
        // are routed through this binding.
        setContainedBinding(this.mboundView1x00015);
        this.recyclerViewVinInfo.setTag(null);
        this.relativeLayoutVehicleMain.setTag(null);
        this.textViewVin.setTag(null);
        this.textViewVinWarningMessage.setTag(null);
        // Tags root with this binding, so DataBindingUtil.getBinding can find the binding from the
        // view later.
        setRootTag(root);
        // Schedules the first pass with the all-bits flag 0x40, so every read and write block runs
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Any pending bits are replaced by 0x40, and
                // since every mask in executeBindings includes 0x40, nothing is skipped.
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated as well, so its own bindings are redone in the same
        // pass.
        mboundView1x00015.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if either this binding or the included loading binding still has unapplied
        // changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1x00015.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 64 is accepted, and it is also the id that setViewModel reports through
        // notifyPropertyChanged. Any other id changes nothing and returns false.
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.vehicles.vehicle_vin.VehicleVinInfoFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evvitia.binding_version.vehicles.vehicle_vin.VehicleVinInfoFragmentVM ViewModel) {
        // Moves the slot-5 listener to the new model, or drops it when the model is null. After
        // this, onChangeViewModel hears only from the current model.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every read mask (0x60 through 0x70), so a new model makes every
            // block in executeBindings re-read.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding uses the same lifecycle owner as this one.
        mboundView1x00015.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and each handler sets the
        // matching bit from the flag map at the end of the class. An unknown slot returns false,
        // so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMRecyclerConfiguration((com.evvitia.binding_version.RecyclerConfiguration) object, fieldId);
            case 1 :
                return onChangeViewModelMIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMVinCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMVinWarningMessageVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelMVinWarningMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModel((com.evvitia.binding_version.vehicles.vehicle_vin.VehicleVinInfoFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMRecyclerConfiguration(com.evvitia.binding_version.RecyclerConfiguration ViewModelMRecyclerConfiguration, int fieldId) {
        // ObservableBoolean and ObservableField report a set through notifyChange, which uses
        // fieldId 0. Only that id marks bit 0x1 here, and the handlers below follow the same rule
        // with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMIsLoading(androidx.databinding.ObservableBoolean ViewModelMIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMVinCode(androidx.databinding.ObservableField<java.lang.String> ViewModelMVinCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMVinWarningMessageVisible(androidx.databinding.ObservableBoolean ViewModelMVinWarningMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMVinWarningMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelMVinWarningMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.evvitia.binding_version.vehicles.vehicle_vin.VehicleVinInfoFragmentVM ViewModel, int fieldId) {
        // For the model itself, only a fieldId 0 notification dirties bit 0x20. Notifications for
        // a specific property of the model are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals default to null or false, and those defaults are what the views receive
        // when the model or an observable is null.
        androidx.databinding.ObservableField<java.lang.String> viewModelMVinCode = null;
        com.evvitia.binding_version.RecyclerConfiguration viewModelMRecyclerConfiguration = null;
        androidx.databinding.ObservableBoolean viewModelMIsLoading = null;
        com.evvitia.binding_version.vehicles.vehicle_vin.VehicleVinInfoFragmentVM viewModel = mViewModel;
        java.lang.String viewModelMVinWarningMessageGet = null;
        androidx.databinding.ObservableBoolean viewModelMVinWarningMessageVisible = null;
        android.view.View.OnClickListener viewModelNavigationIconClickedAndroidViewViewOnClickListener = null;
        boolean viewModelMIsLoadingGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelMVinWarningMessage = null;
        java.lang.String viewModelMVinCodeGetConcatString = null;
        boolean viewModelMVinWarningMessageVisibleGet = false;
        java.lang.String viewModelMVinCodeGet = null;

        // 0x7f covers all seven bits, and the read phase runs only if at least one of them is set.
        if ((dirtyFlags & 0x7fL) != 0) {


        // Each mask joins one observable's bit with 0x20 (new model) and 0x40 (invalidate all).
        // For example, a set on mIsLoading marks 0x2. Since 0x2 & 0x62 is nonzero, the loading
        // state is re-read, while 0x2 & 0x61 is zero, so the recycler configuration is skipped.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mRecyclerConfiguration
                    viewModelMRecyclerConfiguration = viewModel.mRecyclerConfiguration;
                }
                // Re-registers slot 0 on whatever object the model currently holds and drops the
                // listener on any previous one. When the value is null, this simply unregisters.
                updateRegistration(0, viewModelMRecyclerConfiguration);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mIsLoading
                    viewModelMIsLoading = viewModel.mIsLoading;
                }
                updateRegistration(1, viewModelMIsLoading);


                // With a null model or observable, viewModelMIsLoadingGet stays false, so
                // setVisible on the loading binding receives false.
                if (viewModelMIsLoading != null) {
                    // read viewModel.mIsLoading.get()
                    viewModelMIsLoadingGet = viewModelMIsLoading.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mVinCode
                    viewModelMVinCode = viewModel.mVinCode;
                }
                updateRegistration(2, viewModelMVinCode);


                // If the model, the observable or its value is null, Java string concatenation
                // produces VIN#null. A value of ABC produces VIN#ABC.
                if (viewModelMVinCode != null) {
                    // read viewModel.mVinCode.get()
                    viewModelMVinCodeGet = viewModelMVinCode.get();
                }


                // read ("VIN#") + (viewModel.mVinCode.get())
                viewModelMVinCodeGetConcatString = ("VIN#") + (viewModelMVinCodeGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mVinWarningMessageVisible
                    viewModelMVinWarningMessageVisible = viewModel.mVinWarningMessageVisible;
                }
                updateRegistration(3, viewModelMVinWarningMessageVisible);


                if (viewModelMVinWarningMessageVisible != null) {
                    // read viewModel.mVinWarningMessageVisible.get()
                    viewModelMVinWarningMessageVisibleGet = viewModelMVinWarningMessageVisible.get();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mVinWarningMessage
                    viewModelMVinWarningMessage = viewModel.mVinWarningMessage;
                }
                updateRegistration(4, viewModelMVinWarningMessage);


                if (viewModelMVinWarningMessage != null) {
                    // read viewModel.mVinWarningMessage.get()
                    viewModelMVinWarningMessageGet = viewModelMVinWarningMessage.get();
                }
        }
        // The click listener depends only on the model reference, so its mask holds just 0x20 and
        // 0x40.
        if ((dirtyFlags & 0x60L) != 0) {



                // A single OnClickListenerImpl is created lazily and reused across passes, and
                // only its target model is swapped. With a null model the local stays null.
                if (viewModel != null) {
                    // read viewModel::onNavigationIconClicked
                    viewModelNavigationIconClickedAndroidViewViewOnClickListener = (((mViewModelNavigationIconClickedAndroidViewViewOnClickListener == null) ? (mViewModelNavigationIconClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelNavigationIconClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        }
        // In the write phase, each view is updated only under the same mask that produced its
        // value. Values that were not re-read are therefore never overwritten with the null or
        // false defaults.
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView1x00015.setVisible(viewModelMIsLoadingGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // A null listener here removes the toolbar's navigation click handling.
            this.mboundView1.setNavigationOnClickListener(viewModelNavigationIconClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // BindingAdapters.configureRecyclerView receives null when there is no model or no
            // configuration.
            com.evvitia.binding_version.BindingAdapters.configureRecyclerView(this.recyclerViewVinInfo, viewModelMRecyclerConfiguration);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewVin, viewModelMVinCodeGetConcatString);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewVinWarningMessage, viewModelMVinWarningMessageGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Visibility and text of the warning use separate bits, 0x8 and 0x10, so either one
            // can change without rewriting the other.
            com.evvitia.binding_version.BindingAdapters.setInvisible(this.textViewVinWarningMessage, viewModelMVinWarningMessageVisibleGet);
        }
        // Runs the included binding's pending work in the same pass, after this binding has set
        // its visibility.
        executeBindingsOn(mboundView1x00015);
    }
    /**
     * Reusable click adapter that forwards each navigation click to the model last given to
     * setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evvitia.binding_version.vehicles.vehicle_vin.VehicleVinInfoFragmentVM value;
        /**
         * Returns null for a null model, so the toolbar receives no listener at all rather than
         * one with no target.
         */
        public OnClickListenerImpl setValue(com.evvitia.binding_version.vehicles.vehicle_vin.VehicleVinInfoFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Requires value to be non-null. executeBindings installs this instance only after
            // calling setValue with a non-null model.
            this.value.onNavigationIconClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mRecyclerConfiguration
        flag 1 (0x2L): viewModel.mIsLoading
        flag 2 (0x4L): viewModel.mVinCode
        flag 3 (0x8L): viewModel.mVinWarningMessageVisible
        flag 4 (0x10L): viewModel.mVinWarningMessage
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
