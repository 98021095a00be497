/*
 * Connects a VehicleCheckVinFragmentVM to the VIN-check screen: it watches five observable fields
 * of the view model and the view model itself, records which of them changed as bits in
 * mDirtyFlags, and on each rebind reads only the dirty values and pushes them into the views. The
 * VIN edit text is two-way: every edit flows back into mVinCode through an inverse-binding
 * listener. Clicks on the check and scan buttons go through one shared callback that picks a
 * view-model method by source id. The toolbar navigation click and the text-changed hook use small
 * reusable listener objects that are pointed at the current view model. The constructor must end
 * with invalidateAll so that the first pass binds everything.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.R;

public class FragmentVehicleCheckVinBindingImpl extends FragmentVehicleCheckVinBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array for views that carry an id but no
        // expressions, here slots 7 to 10; slots 0 to 6 are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.text_view_vin_title, 8);
        sViewsWithIds.put(R.id.guideline_check_vin_first, 9);
        sViewsWithIds.put(R.id.guideline_check_vin_second, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.Toolbar mboundView1;
    /**
     * Both click listeners are created once and never change; they read mViewModel only when a
     * click arrives, so they need no rebinding when the model is swapped.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Created lazily on the first pass that has a view model, then only retargeted with setValue,
     * so each binding keeps a single instance of each listener type.
     */
    private OnClickListenerImpl mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener;
    private OnListenerTextChangedImpl mViewModelVerifyVinCodeComRalsatraFleetOnListenerTextChanged;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mVinCodeErrorMessage
        flag 1 (0x2L): viewModel.mShowLoadCamera
        flag 2 (0x4L): viewModel.mEnableCheckVinCode
        flag 3 (0x8L): viewModel.variableTextRes
        flag 4 (0x10L): viewModel.mVinCode
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): initial binding
    flag mapping end*/

    public FragmentVehicleCheckVinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, which covers slots 0 to 10 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentVehicleCheckVinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves registration slots 0 to 5, which are the localFieldId values handled in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        // Clears the binding tags that mapBindings read, now that every view is held in a field.
        this.buttonCheckVin.setTag(null);
        this.buttonScanVin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBarLoadCamera.setTag(null);
        this.vehicleDialogTextInputEditText.setTag(null);
        this.vehicleDialogTextInputLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance instead of building a new one.
        setRootTag(root);
        // listeners
        mCallback4 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.evvitia.generated.callback.OnClickListener(this, 2);
        // Runs last because the rebind it schedules reads the view fields and listeners assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is enough, because every section mask in
                // executeBindings includes 0x40, so all values are read and all views written.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change or an invalidation, is one that
            // executeBindings has not consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 64 is the variable id this binding accepts for its view model; any other id returns
        // false, which tells the caller that the variable was not handled here.
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.vehicles.vehicle_check.VehicleCheckVinFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evvitia.binding_version.vehicles.vehicle_check.VehicleCheckVinFragmentVM ViewModel) {
        // Moves registration slot 5 to the new view model and drops the listener on the previous
        // one, so whole-object changes of the current model reach onChangeViewModel.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every section mask from 0x61 to 0x70, so a new view model makes
            // the next pass reread all five observables and retarget both listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true asks the library to
        // schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMVinCodeErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMShowLoadCamera((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMEnableCheckVinCode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelVariableTextRes((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelMVinCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModel((com.evvitia.binding_version.vehicles.vehicle_check.VehicleCheckVinFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMVinCodeErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelMVinCodeErrorMessage, int fieldId) {
        // fieldId 0 is the whole-object notification that ObservableField.set sends; any other id
        // is ignored and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMShowLoadCamera(androidx.databinding.ObservableBoolean ViewModelMShowLoadCamera, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMEnableCheckVinCode(androidx.databinding.ObservableBoolean ViewModelMEnableCheckVinCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVariableTextRes(androidx.databinding.ObservableInt ViewModelVariableTextRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMVinCode(androidx.databinding.ObservableField<java.lang.String> ViewModelMVinCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.evvitia.binding_version.vehicles.vehicle_check.VehicleCheckVinFragmentVM ViewModel, int fieldId) {
        // Only a whole-object notification from the view model marks it dirty; notifications about
        // single properties fall through and return false.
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
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so a change that arrives while
            // the views are being written sets a fresh bit and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMVinCodeErrorMessageGet = null;
        java.lang.String viewModelMVinCodeGet = null;
        boolean viewModelMVinCodeErrorMessageNotEmpty = false;
        boolean viewModelMShowLoadCameraGet = false;
        boolean viewModelMShowLoadCameraGetNot = false;
        android.view.View.OnClickListener viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = null;
        boolean viewModelMEnableCheckVinCodeGet = false;
        com.evvitia.binding_version.vehicles.vehicle_check.VehicleCheckVinFragmentVM viewModel = mViewModel;
        OnListenerTextChangedImpl viewModelVerifyVinCodeComRalsatraFleetOnListenerTextChanged = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMVinCodeErrorMessage = null;
        androidx.databinding.ObservableBoolean viewModelMShowLoadCamera = null;
        androidx.databinding.ObservableBoolean viewModelMEnableCheckVinCode = null;
        androidx.databinding.ObservableInt viewModelVariableTextRes = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMVinCode = null;
        int viewModelVariableTextResGet = 0;

        // 0x7f covers all seven bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is initial binding 0x40 plus view model 0x20 plus error message 0x1. Example: a
            // set on mVinCodeErrorMessage raises only 0x1, so this block and the error adapters
            // near the end are the only ones that run.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mVinCodeErrorMessage
                        viewModelMVinCodeErrorMessage = viewModel.mVinCodeErrorMessage;
                    }
                    // Runs even when the field is null, so slot 0 drops its listener on an old
                    // field once the view model is gone or replaced.
                    updateRegistration(0, viewModelMVinCodeErrorMessage);


                    // A null field and a null value both leave the message null, and the length
                    // test that follows then yields false, so null and "" both switch the error
                    // off.
                    if (viewModelMVinCodeErrorMessage != null) {
                        // read viewModel.mVinCodeErrorMessage.get()
                        viewModelMVinCodeErrorMessageGet = viewModelMVinCodeErrorMessage.get();
                    }


                    // read viewModel.mVinCodeErrorMessage.get() is not empty
                    viewModelMVinCodeErrorMessageNotEmpty = (viewModelMVinCodeErrorMessageGet != null ? viewModelMVinCodeErrorMessageGet.length() : 0) > 0;
            }
            // One boolean and its negation are computed here, so the scan button and the progress
            // bar are always driven by opposite values.
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mShowLoadCamera
                        viewModelMShowLoadCamera = viewModel.mShowLoadCamera;
                    }
                    updateRegistration(1, viewModelMShowLoadCamera);


                    if (viewModelMShowLoadCamera != null) {
                        // read viewModel.mShowLoadCamera.get()
                        viewModelMShowLoadCameraGet = viewModelMShowLoadCamera.get();
                    }


                    // read !viewModel.mShowLoadCamera.get()
                    viewModelMShowLoadCameraGetNot = !viewModelMShowLoadCameraGet;
            }
            // With no view model or no field, the flag stays false, so the check button ends up
            // disabled.
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mEnableCheckVinCode
                        viewModelMEnableCheckVinCode = viewModel.mEnableCheckVinCode;
                    }
                    updateRegistration(2, viewModelMEnableCheckVinCode);


                    if (viewModelMEnableCheckVinCode != null) {
                        // read viewModel.mEnableCheckVinCode.get()
                        viewModelMEnableCheckVinCodeGet = viewModelMEnableCheckVinCode.get();
                    }
            }
            // With no view model the id stays 0; the value is later passed as a string resource id
            // to both the button and the toolbar title.
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.variableTextRes
                        viewModelVariableTextRes = viewModel.variableTextRes;
                    }
                    updateRegistration(3, viewModelVariableTextRes);


                    if (viewModelVariableTextRes != null) {
                        // read viewModel.variableTextRes.get()
                        viewModelVariableTextResGet = viewModelVariableTextRes.get();
                    }
            }
            // The string read here is written into the edit text, which closes the loop with the
            // inverse listener below.
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mVinCode
                        viewModelMVinCode = viewModel.mVinCode;
                    }
                    updateRegistration(4, viewModelMVinCode);


                    if (viewModelMVinCode != null) {
                        // read viewModel.mVinCode.get()
                        viewModelMVinCodeGet = viewModelMVinCode.get();
                    }
            }
            // Listeners are retargeted only for the initial pass or a view-model swap; with a null
            // view model both locals stay null, so the navigation handler and text hook below are
            // cleared.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read (viewModel::onNavigationIconClicked)
                    viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = (((mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read (viewModel::verifyVinCode)
                    viewModelVerifyVinCodeComRalsatraFleetOnListenerTextChanged = (((mViewModelVerifyVinCodeComRalsatraFleetOnListenerTextChanged == null) ? (mViewModelVerifyVinCodeComRalsatraFleetOnListenerTextChanged = new OnListenerTextChangedImpl()) : mViewModelVerifyVinCodeComRalsatraFleetOnListenerTextChanged).setValue(viewModel));
                }
            }
        }
        // Flag 0x4 is in this mask, so toggling mEnableCheckVinCode only touches the enabled
        // state.
        if ((dirtyFlags & 0x64L) != 0) {

            this.buttonCheckVin.setEnabled(viewModelMEnableCheckVinCodeGet);
        }
        // Setup that does not depend on the view model runs only on the initial-binding bit.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonCheckVin.setOnClickListener(mCallback4);
            this.buttonScanVin.setOnClickListener(mCallback5);
            // Passes 17 and true to the app's setCapsAndMaxSize adapter for the VIN edit text.
            com.evvitia.binding_version.BindingAdapters.setCapsAndMaxSize(this.vehicleDialogTextInputEditText, 17, true);
            // The three null callbacks leave only the inverse listener attached, so every edit of
            // the text calls its onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.vehicleDialogTextInputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , vehicleDialogTextInputEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The same resource id feeds both the button text and the toolbar title, so a change
            // to variableTextRes updates both together.
            this.buttonCheckVin.setText(viewModelVariableTextResGet);
            this.mboundView1.setTitle(viewModelVariableTextResGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The scan button gets the negated flag and the progress bar the flag itself, so
            // changing mShowLoadCamera swaps which of the two is converted from true.
            this.buttonScanVin.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelMShowLoadCameraGetNot));
            this.progressBarLoadCamera.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelMShowLoadCameraGet));
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // A null listener removes the navigation click handler and the text hook that an
            // earlier view model had installed.
            this.mboundView1.setNavigationOnClickListener(viewModelOnNavigationIconClickedAndroidViewViewOnClickListener);
            com.evvitia.binding_version.BindingAdapters.setEditTextListener(this.vehicleDialogTextInputEditText, viewModelVerifyVinCodeComRalsatraFleetOnListenerTextChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // After the inverse listener has copied the edit text into mVinCode, this writes the
            // same string back; the library's setText adapter leaves equal text untouched, which
            // stops an endless loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleDialogTextInputEditText, viewModelMVinCodeGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The flag is applied before the text, using the not-empty test from the 0x61 block.
            com.evvitia.binding_version.BindingAdapters.setErrorEnable(this.vehicleDialogTextInputLayout, viewModelMVinCodeErrorMessageNotEmpty);
            com.evvitia.binding_version.BindingAdapters.setErrorText(this.vehicleDialogTextInputLayout, viewModelMVinCodeErrorMessageGet);
        }
    }
    // Listener Stub Implementations
    public static class OnListenerTextChangedImpl implements com.evvitia.OnListenerTextChanged{
        private com.evvitia.binding_version.vehicles.vehicle_check.VehicleCheckVinFragmentVM value;
        /**
         * Returns null for a null view model so that the caller installs no listener; otherwise it
         * returns itself pointed at the new model.
         */
        public OnListenerTextChangedImpl setValue(com.evvitia.binding_version.vehicles.vehicle_check.VehicleCheckVinFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(){
            // Relies on value being non-null, which holds because setValue only hands this object
            // out in that case.
            value.verifyVinCode();
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evvitia.binding_version.vehicles.vehicle_check.VehicleCheckVinFragmentVM value;
        public OnClickListenerImpl setValue(com.evvitia.binding_version.vehicles.vehicle_check.VehicleCheckVinFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0){
            // Passes the clicked view through to the view model unchanged.
            value.onNavigationIconClicked(arg0);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.evvitia.binding_version.vehicles.vehicle_check.VehicleCheckVinFragmentVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source 1 comes from mCallback4 on buttonCheckVin and source 2 from mCallback5 on
        // buttonScanVin; mViewModel is read once at click time, so a click made before a view
        // model is set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Triggered by the check button; the button's enabled state follows
                    // mEnableCheckVinCode.
                    viewModel.actionWIthVin();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Triggered by the scan button.
                    viewModel.moveToVinDetect();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener vehicleDialogTextInputEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mVinCode.get(): writes the edited text back to viewModel.mVinCode
            java.lang.String vehicleDialogTextInputEditTextandroidTextGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(vehicleDialogTextInputEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.evvitia.binding_version.vehicles.vehicle_check.VehicleCheckVinFragmentVM viewModel = mViewModel;
            // viewModel.mVinCode != null
            boolean viewModelMVinCodeJavaLangObjectNull = false;
            // viewModel.mVinCode
            androidx.databinding.ObservableField<java.lang.String> viewModelMVinCode = null;



            // If the view model or its mVinCode is missing, the edited text is dropped and nothing
            // is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMVinCode = viewModel.mVinCode;

                viewModelMVinCodeJavaLangObjectNull = (viewModelMVinCode) != (null);
                if (viewModelMVinCodeJavaLangObjectNull) {




                    // The set fires a whole-object change on mVinCode, which raises bit 0x10 and
                    // schedules the rebind that writes this same string back into the edit text.
                    viewModelMVinCode.set(((java.lang.String) vehicleDialogTextInputEditTextandroidTextGet));
                }
            }
        }
    };
}
