/*
 * Keeps the views of a confirmation screen in step with a ConfirmationFragmentVM: several texts
 * and their visibility, a vehicle icon, a checkbox, a RecyclerView, a divider, and the click
 * handlers. Every setter and change callback only ORs bits into the shared mDirtyFlags under this
 * object's lock and then asks for a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose bits are set. Four observables (the configuration, the inspection
 * info, the isNeverShow flag and the view model itself) are watched in slots 0 to 3, and their
 * change events come back through onFieldChange to the handler for that slot. Button clicks and
 * checkbox toggles flow the other way, into the view model.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.R;

/**
 * Implements the Listener interface so that the two click callbacks built in the constructor can
 * route back into _internalCallbackOnClick with their source ids.
 */
public class FragmentConfirmationBindingImpl extends com.evvitia.databinding.FragmentConfirmationBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    /**
     * Null: no included layouts are mapped for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that are found by id rather than by tag, each with its slot in the 21-entry
     * bindings array; slots 15 to 20 are filled this way, and the lower slots are filled from the
     * views' tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollConfirmation, 15);
        sViewsWithIds.put(R.id.imageViewService, 16);
        sViewsWithIds.put(R.id.imageViewUser, 17);
        sViewsWithIds.put(R.id.viewDividerTop, 18);
        sViewsWithIds.put(R.id.guidelineStart, 19);
        sViewsWithIds.put(R.id.guidelineEnd, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    // listeners
    private OnClickListenerImpl mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root's view tree and fills a 21-slot array with one view per slot; the
     * private constructor then casts each slot and hands it on.
     */
    public FragmentConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding tracks, matching localFieldId 0 to
        // 3 in updateRegistration and onFieldChange. The array slots that follow it must match the
        // parent constructor's parameter order.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[2]
            , (com.evvitia.helper.view.MaterialRoundButton) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[18]
            );
        // Clears the tags that mapBindings used to locate the bound views; views found by id
        // through sViewsWithIds keep their tags as they are.
        this.buttonBack.setTag(null);
        this.buttonStart.setTag(null);
        this.checkedBoxNeverShow.setTag(null);
        this.imageViewCar.setTag(null);
        // The root ConstraintLayout sits in slot 0 and is kept only in this class, not passed to
        // the parent.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewData.setTag(null);
        this.textViewAATG.setTag(null);
        this.textViewLPA.setTag(null);
        this.textViewName.setTag(null);
        this.textViewNickname.setTag(null);
        this.textViewService.setTag(null);
        this.textViewUser.setTag(null);
        this.textViewVin.setTag(null);
        this.toolbar.setTag(null);
        this.viewDividerBottom.setTag(null);
        // Links the root view to this binding so that the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback32 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on: 1 is attached to
        // buttonBack and 2 to buttonStart in executeBindings.
        mCallback33 = new com.evvitia.generated.callback.OnClickListener(this, 2);
        // Sets the "all" bit so that the first executeBindings pass fills every view and attaches
        // the listeners. It has to run after both callbacks exist, because that pass installs
        // them.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the bit: 0x2000 means "all", and every mask tested in
     * executeBindings' first section includes it, so this one bit makes every block run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any stored bit means a pass is pending. Only the 14 low bits ever reach mDirtyFlags;
            // the derived bits from 0x4000 upward exist only in executeBindings' local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 64 is the viewModel variable. Any other id returns false so the caller knows
     * this layout has no such variable. A value of the wrong type for id 64 throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.confirmation.ConfirmationFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.confirmation.ConfirmationFragmentVM ViewModel) {
        // Slot 3 watches the view model itself. Registering a new model drops the listener on the
        // previous one, and null simply leaves the slot empty.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass reread everything reached through the view model,
            // because every mask in executeBindings except the bare 0x2000 includes 0x8.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that its viewModel variable changed, then schedules the
        // pass that will consume the 0x8 bit.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * Dispatches by the slot number given to updateRegistration. Returning true means a dirty bit
     * was set, and the library then requests a rebind; false leaves the views alone.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfiguration((com.evvitia.binding_version.RecyclerConfiguration) object, fieldId);
            case 1 :
                return onChangeViewModelMInspectionInfo((com.evvitia.models.InspectionInfo) object, fieldId);
            case 2 :
                return onChangeViewModelIsNeverShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((com.evvitia.binding_version.confirmation.ConfirmationFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 stands for a change of the whole object, so it sets the configuration bit. A
     * change of only the adapter property sets 0x10, which reaches the divider's visibility (mask
     * 0x2019) but not the RecyclerView setup, whose mask 0x2009 lacks 0x10.
     */
    private boolean onChangeViewModelConfiguration(com.evvitia.binding_version.RecyclerConfiguration ViewModelConfiguration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // adapter
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each inspection-info property maps to its own bit, so one property change rebinds only the
     * views that use it. Example: a userName change (field 58) sets 0x400. In the next pass the
     * masks 0x3fea and 0x240a match but no other view mask does, so only textViewUser is
     * rewritten. Unknown field ids return false.
     */
    private boolean onChangeViewModelMInspectionInfo(com.evvitia.models.InspectionInfo MInspectionInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // userName
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // vin
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // vehicleName
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // vehicleNickName
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // previousAnswers
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // serviceName
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // checkAutoFillView
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // type
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean reports every set with field id 0, so that id alone marks the checkbox for
     * rebinding with 0x4.
     */
    private boolean onChangeViewModelIsNeverShow(androidx.databinding.ObservableBoolean ViewModelIsNeverShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only field id 0, a change of the whole view model, sets 0x8. Any other property id of the
     * view model returns false and leaves the views unchanged.
     */
    private boolean onChangeViewModel(com.evvitia.binding_version.confirmation.ConfirmationFragmentVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works from one snapshot of the pending bits. Each block reads a value only if a bit it
     * depends on is set. A null anywhere in the chain from viewModel to configuration or
     * inspection info to a property leaves the defaults declared below (null, false, 0). Views are
     * then written only where their masks match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once, so the whole pass uses one instance even if setViewModel runs
        // meanwhile.
        com.evvitia.binding_version.confirmation.ConfirmationFragmentVM viewModel = mViewModel;
        com.evvitia.binding_version.RecyclerConfiguration viewModelConfiguration = null;
        androidx.recyclerview.widget.RecyclerView.Adapter viewModelConfigurationAdapter = null;
        int viewModelConfigurationAdapterItemCount = 0;
        boolean isViewModelConfigurationGetAdapterItemCount00 = false;
        OnClickListenerImpl viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = null;
        com.evvitia.models.InspectionInfo viewModelMInspectionInfo = null;
        java.lang.String viewModelMInspectionInfoServiceName = null;
        boolean viewModelMInspectionInfoServiceNameNotNull = false;
        boolean viewModelMInspectionInfoServiceNameVisible = false;
        java.lang.String viewModelMInspectionInfoVehicleNickName = null;
        boolean viewModelMInspectionInfoVehicleNickNameNotNull = false;
        boolean viewModelMInspectionInfoVehicleNickNameVisible = false;
        boolean viewModelMInspectionInfoPreviousAnswers = false;
        boolean viewModelMInspectionInfoCheckAutoFillView = false;
        java.lang.String viewModelMInspectionInfoVin = null;
        boolean viewModelMInspectionInfoVinNotNull = false;
        boolean viewModelMInspectionInfoVinVisible = false;
        java.lang.String viewModelMInspectionInfoUserName = null;
        boolean viewModelMInspectionInfoUserNameNotNull = false;
        boolean viewModelMInspectionInfoUserNameVisible = false;
        java.lang.String viewModelMInspectionInfoType = null;
        boolean viewModelMInspectionInfoTypeEqualsHeavy = false;
        android.graphics.drawable.Drawable viewModelMInspectionInfoTypeDrawable = null;
        java.lang.String viewModelMInspectionInfoVehicleName = null;
        boolean viewModelMInspectionInfoVehicleNameNotNull = false;
        boolean viewModelMInspectionInfoVehicleNameVisible = false;
        androidx.databinding.ObservableBoolean viewModelIsNeverShow = null;
        boolean viewModelIsNeverShowGet = false;

        // 0x3fff covers all 14 bits that the setters can store. The null/not-null bits are added
        // further down, only in this local copy.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // These values feed both the divider's visibility (0x2019) and the RecyclerView setup
            // (0x2009).
            if ((dirtyFlags & 0x2019L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.configuration
                        viewModelConfiguration = viewModel.configuration;
                    }
                    // Re-registers slot 0 on every matching pass. With a null view model this
                    // registers null and stops listening to any earlier configuration.
                    updateRegistration(0, viewModelConfiguration);


                    if (viewModelConfiguration != null) {
                        // read viewModel.configuration.adapter
                        viewModelConfigurationAdapter = viewModelConfiguration.getAdapter();
                    }


                    // With no configuration or no adapter the count stays 0, so the divider flag
                    // below is false. Example: an adapter reporting 3 items gives true.
                    if (viewModelConfigurationAdapter != null) {
                        // read viewModel.configuration.adapter.getItemCount()
                        viewModelConfigurationAdapterItemCount = viewModelConfigurationAdapter.getItemCount();
                    }


                    // read viewModel.configuration.adapter.getItemCount() != 0
                    isViewModelConfigurationGetAdapterItemCount00 = (viewModelConfigurationAdapterItemCount) != (0);
            }
            if ((dirtyFlags & 0x2008L) != 0) {



                    // A single OnClickListenerImpl is created lazily and then reused, with
                    // setValue pointing it at the current view model. When viewModel is null the
                    // local stays null, and that null later removes the toolbar's navigation
                    // listener.
                    if (viewModel != null) {
                        // read (viewModel::onNavigationIconClicked)
                        viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = (((mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x3feaL) != 0) {


                    // Slot 1 follows the inspection info, so its property changes arrive at
                    // onChangeViewModelMInspectionInfo.
                    if (viewModel != null) {
                        // read viewModel.mInspectionInfo
                        viewModelMInspectionInfo = viewModel.mInspectionInfo;
                    }
                    updateRegistration(1, viewModelMInspectionInfo);


                    if ((dirtyFlags & 0x220aL) != 0) {
                            if (viewModelMInspectionInfo != null) {
                                // read viewModel.mInspectionInfo.serviceName
                                viewModelMInspectionInfoServiceName = viewModelMInspectionInfo.getServiceName();
                            }


                            // read viewModel.mInspectionInfo.serviceName != null
                            viewModelMInspectionInfoServiceNameNotNull = (viewModelMInspectionInfoServiceName) != (null);
                        // Records which of the two null/not-null bits applies, so the visibility
                        // step after this block can test it. Either bit also ensures that the pass
                        // reaches that step.
                        if((dirtyFlags & 0x220aL) != 0) {
                            if(viewModelMInspectionInfoServiceNameNotNull) {
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                            }
                        }
                    }
                    // The nickname follows the same pattern as serviceName, with bits 0x8000 and
                    // 0x4000.
                    if ((dirtyFlags & 0x208aL) != 0) {
                            if (viewModelMInspectionInfo != null) {
                                // read viewModel.mInspectionInfo.vehicleNickName
                                viewModelMInspectionInfoVehicleNickName = viewModelMInspectionInfo.getVehicleNickName();
                            }


                            // read viewModel.mInspectionInfo.vehicleNickName != null
                            viewModelMInspectionInfoVehicleNickNameNotNull = (viewModelMInspectionInfoVehicleNickName) != (null);
                        if((dirtyFlags & 0x208aL) != 0) {
                            if(viewModelMInspectionInfoVehicleNickNameNotNull) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }
                    }
                    // previousAnswers and checkAutoFillView are plain booleans used directly as
                    // visibility flags, with no null or empty step; a null inspection info leaves
                    // both false.
                    if ((dirtyFlags & 0x280aL) != 0) {

                            if (viewModelMInspectionInfo != null) {
                                // read viewModel.mInspectionInfo.previousAnswers
                                viewModelMInspectionInfoPreviousAnswers = viewModelMInspectionInfo.getPreviousAnswers();
                            }
                    }
                    if ((dirtyFlags & 0x300aL) != 0) {

                            if (viewModelMInspectionInfo != null) {
                                // read viewModel.mInspectionInfo.checkAutoFillView
                                viewModelMInspectionInfoCheckAutoFillView = viewModelMInspectionInfo.getCheckAutoFillView();
                            }
                    }
                    // vin follows the same null/not-null pattern, using bits 0x80000 and 0x40000.
                    if ((dirtyFlags & 0x210aL) != 0) {


                            if (viewModelMInspectionInfo != null) {
                                // read viewModel.mInspectionInfo.vin
                                viewModelMInspectionInfoVin = viewModelMInspectionInfo.getVin();
                            }


                            // read viewModel.mInspectionInfo.vin != null
                            viewModelMInspectionInfoVinNotNull = (viewModelMInspectionInfoVin) != (null);
                        if((dirtyFlags & 0x210aL) != 0) {
                            if(viewModelMInspectionInfoVinNotNull) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }
                    }
                    // userName uses bits 0x20000 and 0x10000 in the same way.
                    if ((dirtyFlags & 0x240aL) != 0) {


                            if (viewModelMInspectionInfo != null) {
                                // read viewModel.mInspectionInfo.userName
                                viewModelMInspectionInfoUserName = viewModelMInspectionInfo.getUserName();
                            }


                            // read viewModel.mInspectionInfo.userName != null
                            viewModelMInspectionInfoUserNameNotNull = (viewModelMInspectionInfoUserName) != (null);
                        if((dirtyFlags & 0x240aL) != 0) {
                            if(viewModelMInspectionInfoUserNameNotNull) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                    }
                    if ((dirtyFlags & 0x202aL) != 0) {


                            if (viewModelMInspectionInfo != null) {
                                // read viewModel.mInspectionInfo.type
                                viewModelMInspectionInfoType = viewModelMInspectionInfo.getType();
                            }


                            // A null type counts as not "heavy", so it falls through to
                            // ic_vehicle. The comparison is exact and case-sensitive, so "Heavy"
                            // also gets ic_vehicle.
                            if (viewModelMInspectionInfoType != null) {
                                // read viewModel.mInspectionInfo.type.equals("heavy")
                                viewModelMInspectionInfoTypeEqualsHeavy = viewModelMInspectionInfoType.equals("heavy");
                            }
                        if((dirtyFlags & 0x202aL) != 0) {
                            if(viewModelMInspectionInfoTypeEqualsHeavy) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }


                        // read viewModel.mInspectionInfo.type.equals("heavy") ? @drawable/ic_forklift : @drawable/ic_vehicle
                        viewModelMInspectionInfoTypeDrawable = viewModelMInspectionInfoTypeEqualsHeavy ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewCar.getContext(), R.drawable.ic_forklift)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewCar.getContext(), R.drawable.ic_vehicle));
                    }
                    // vehicleName's visibility flag drives both textViewName and imageViewCar
                    // further down.
                    if ((dirtyFlags & 0x204aL) != 0) {


                            if (viewModelMInspectionInfo != null) {
                                // read viewModel.mInspectionInfo.vehicleName
                                viewModelMInspectionInfoVehicleName = viewModelMInspectionInfo.getVehicleName();
                            }


                            // read viewModel.mInspectionInfo.vehicleName != null
                            viewModelMInspectionInfoVehicleNameNotNull = (viewModelMInspectionInfoVehicleName) != (null);
                        if((dirtyFlags & 0x204aL) != 0) {
                            if(viewModelMInspectionInfoVehicleNameNotNull) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }
                    }
            }
            if ((dirtyFlags & 0x200cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isNeverShow
                        viewModelIsNeverShow = viewModel.isNeverShow;
                    }
                    // Slot 2 follows the flag, so toggles written back by the inverse listener, or
                    // changes made by the view model, return as bit 0x4.
                    updateRegistration(2, viewModelIsNeverShow);


                    // With no view model or no flag, the checkbox is bound as unchecked.
                    if (viewModelIsNeverShow != null) {
                        // read viewModel.isNeverShow.get()
                        viewModelIsNeverShowGet = viewModelIsNeverShow.get();
                    }
            }
        }

        // a text is shown only when it is neither null nor empty
        if ((dirtyFlags & 0x8000L) != 0) {
            // Example: a vin of "" still sets 0x80000, but isEmpty makes its flag false; a vin of
            // "ABC" makes it true.
            viewModelMInspectionInfoVehicleNickNameVisible = !((viewModelMInspectionInfoVehicleNickName != null) ? viewModelMInspectionInfoVehicleNickName.isEmpty() : false);
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            viewModelMInspectionInfoUserNameVisible = !((viewModelMInspectionInfoUserName != null) ? viewModelMInspectionInfoUserName.isEmpty() : false);
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            viewModelMInspectionInfoServiceNameVisible = !((viewModelMInspectionInfoServiceName != null) ? viewModelMInspectionInfoServiceName.isEmpty() : false);
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            viewModelMInspectionInfoVehicleNameVisible = !((viewModelMInspectionInfoVehicleName != null) ? viewModelMInspectionInfoVehicleName.isEmpty() : false);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            viewModelMInspectionInfoVinVisible = !((viewModelMInspectionInfoVin != null) ? viewModelMInspectionInfoVin.isEmpty() : false);
        }
        // Resets a flag when its field was not recomputed in this pass or its value is null, so a
        // null value never counts as visible. Example: a null vin sets 0x40000, skips the isEmpty
        // step above, and ends up false here.
        if ((dirtyFlags & 0x208aL) == 0 || !viewModelMInspectionInfoVehicleNickNameNotNull) {
            viewModelMInspectionInfoVehicleNickNameVisible = false;
        }
        if ((dirtyFlags & 0x240aL) == 0 || !viewModelMInspectionInfoUserNameNotNull) {
            viewModelMInspectionInfoUserNameVisible = false;
        }
        if ((dirtyFlags & 0x210aL) == 0 || !viewModelMInspectionInfoVinNotNull) {
            viewModelMInspectionInfoVinVisible = false;
        }
        if ((dirtyFlags & 0x204aL) == 0 || !viewModelMInspectionInfoVehicleNameNotNull) {
            viewModelMInspectionInfoVehicleNameVisible = false;
        }
        if ((dirtyFlags & 0x220aL) == 0 || !viewModelMInspectionInfoServiceNameNotNull) {
            viewModelMInspectionInfoServiceNameVisible = false;
        }
        // Writes the model value into the checkbox; the reverse direction is handled by the
        // inverse listener attached on a full pass.
        if ((dirtyFlags & 0x200cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkedBoxNeverShow, viewModelIsNeverShowGet);
        }
        if ((dirtyFlags & 0x2008L) != 0) {

            // A null here, from a missing view model, clears the toolbar's navigation click
            // handling.
            this.toolbar.setNavigationOnClickListener(viewModelOnNavigationIconClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2019L) != 0) {

            // The bottom divider's flag is true only while the adapter reports a nonzero item
            // count.
            this.viewDividerBottom.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(isViewModelConfigurationGetAdapterItemCount00));
        }
        // The text and its visibility are written together, so a null or empty vin both clears the
        // text and hides the view through the flag computed above.
        if ((dirtyFlags & 0x210aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewVin, viewModelMInspectionInfoVin);
            this.textViewVin.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelMInspectionInfoVinVisible));
        }
        if ((dirtyFlags & 0x240aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewUser, viewModelMInspectionInfoUserName);
            this.textViewUser.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelMInspectionInfoUserNameVisible));
        }
        // textViewAATG and, below, textViewLPA show or hide straight from the model's booleans.
        if ((dirtyFlags & 0x300aL) != 0) {

            this.textViewAATG.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelMInspectionInfoCheckAutoFillView));
        }
        // Runs only on a full pass. The click callbacks and the checkbox's inverse listener need
        // no rebinding afterwards, because they read mViewModel when they fire.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.buttonBack.setOnClickListener(mCallback32);
            // The null adds no extra change listener of its own; the inverse listener pushes every
            // user toggle back into viewModel.isNeverShow.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkedBoxNeverShow, (android.widget.CompoundButton.OnCheckedChangeListener) null, checkedBoxNeverShowandroidCheckedAttrChanged);
            this.buttonStart.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x280aL) != 0) {

            this.textViewLPA.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelMInspectionInfoPreviousAnswers));
        }
        // imageViewCar shares the vehicle name's visibility, while its drawable comes from the
        // type in the block below.
        if ((dirtyFlags & 0x204aL) != 0) {

            this.imageViewCar.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelMInspectionInfoVehicleNameVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewName, viewModelMInspectionInfoVehicleName);
            this.textViewName.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelMInspectionInfoVehicleNameVisible));
        }
        // Mask 0x202a includes the type bit 0x20, so a type change swaps the icon without touching
        // the name's text or visibility.
        if ((dirtyFlags & 0x202aL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewCar, viewModelMInspectionInfoTypeDrawable);
        }
        if ((dirtyFlags & 0x208aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNickname, viewModelMInspectionInfoVehicleNickName);
            this.textViewNickname.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelMInspectionInfoVehicleNickNameVisible));
        }
        if ((dirtyFlags & 0x220aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewService, viewModelMInspectionInfoServiceName);
            this.textViewService.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelMInspectionInfoServiceNameVisible));
        }
        // Reconfigured when the configuration or view model changes, but not when only the adapter
        // property changes.
        if ((dirtyFlags & 0x2009L) != 0) {

            com.evvitia.binding_version.BindingAdapters.configureRecyclerView(this.recyclerViewData, viewModelConfiguration);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.evvitia.binding_version.confirmation.ConfirmationFragmentVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel at click time, so a later setViewModel takes effect without rebinding.
        // A null view model makes the click do nothing. Source 2 is buttonStart and source 1 is
        // buttonBack.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.start();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.back();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that toolbar navigation clicks are sent to; it is set through
         * setValue from executeBindings.
         */
        private com.evvitia.binding_version.confirmation.ConfirmationFragmentVM value;
        public OnClickListenerImpl setValue(com.evvitia.binding_version.confirmation.ConfirmationFragmentVM value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to the
            // toolbar and clear its listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // No null check is made here: executeBindings only calls setValue with a non-null
            // model, so whenever this instance is attached it holds a non-null value.
            this.value.onNavigationIconClicked(arg0); 
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkedBoxNeverShowandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox's checked state changes and copies that state into
        // viewModel.isNeverShow. Setting the ObservableBoolean notifies slot 2, which sets 0x4 and
        // rebinds the checkbox to the same value. If the view model or its flag is null, the
        // toggle is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.isNeverShow.get()
            boolean checkedBoxNeverShowIsChecked = checkedBoxNeverShow.isChecked();
            // viewModel
            com.evvitia.binding_version.confirmation.ConfirmationFragmentVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isNeverShow
            androidx.databinding.ObservableBoolean viewModelIsNeverShow = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelIsNeverShow = viewModel.isNeverShow;

                // The same local is reused for the second null check, which now tests isNeverShow.
                viewModelJavaLangObjectNull = (viewModelIsNeverShow) != (null);
                if (viewModelJavaLangObjectNull) {




                    // ObservableBoolean.set notifies only when the value actually differs, so
                    // echoing the same state back does not start another round.
                    viewModelIsNeverShow.set(checkedBoxNeverShowIsChecked);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.configuration
        0x2L: viewModel.mInspectionInfo
        0x4L: viewModel.isNeverShow
        0x8L: viewModel
        0x10L: viewModel.configuration.adapter
        0x20L: viewModel.mInspectionInfo.type
        0x40L: viewModel.mInspectionInfo.vehicleName
        0x80L: viewModel.mInspectionInfo.vehicleNickName
        0x100L: viewModel.mInspectionInfo.vin
        0x200L: viewModel.mInspectionInfo.serviceName
        0x400L: viewModel.mInspectionInfo.userName
        0x800L: viewModel.mInspectionInfo.previousAnswers
        0x1000L: viewModel.mInspectionInfo.checkAutoFillView
        0x2000L: all
        0x4000L / 0x8000L: vehicleNickName is null / not null
        0x10000L / 0x20000L: userName is null / not null
        0x40000L / 0x80000L: vin is null / not null
        0x100000L / 0x200000L: vehicleName is null / not null
        0x400000L / 0x800000L: serviceName is null / not null
        0x1000000L / 0x2000000L: type is not / is "heavy"
    flag mapping end*/
}
