/*
 * Binds the vehicle inspection info screen's views to a VehicleInspectionInfoVM. Observable fields
 * and InspectionInfo properties are registered as change sources, and each change ORs a bit into
 * mDirtyFlags. executeBindings later reads the view model and pushes only the values whose bits
 * are set into the toolbar, texts, switches, odometer entry, image and additional-questions
 * layout. User edits flow the other way through three InverseBindingListener fields, which write
 * the odometer text and the two switch states back into the view model. Four clicks are routed by
 * id through _internalCallbackOnClick, while the toolbar navigation and the load-previous switch
 * use listener objects repointed at each new view model. mDirtyFlags is the shared state; it is
 * read and written under the instance lock.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.R;
import com.evvitia.binding_version.BindingAdapters;

/**
 * Implements the click Listener so that each OnClickListener built in the constructor can call
 * back into _internalCallbackOnClick with its own numeric id. That call reads mViewModel at click
 * time rather than at bind time.
 */
public class FragmentVehicleInspectionInfoBindingImpl extends FragmentVehicleInspectionInfoBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout pulls in no included layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have no expressions are located by resource id. They are placed in binding
        // slots 15, 16 and 17, after the expression-bound views in slots 0 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textLabel, 15);
        sViewsWithIds.put(R.id.guidelineStart, 16);
        sViewsWithIds.put(R.id.guidelineEnd, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener;
    /**
     * Cached listener objects, created on first need and reused on every rebind. setValue only
     * repoints them at the current view model, so no new listener object is allocated per rebind.
     */
    private OnCheckedChangeListenerImpl mViewModelOnLoadPreviousAnswersCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // Inverse Binding Event Handlers

        private androidx.databinding.InverseBindingListener pinEntryOdometerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.odometer.get()
                //         is viewModel.odometer.set(callbackArg_0)
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.odometer != null
                boolean viewModelOdometerJavaLangObjectNull = false;
                // viewModel
                com.evvitia.binding_version.inspection.VehicleInspectionInfoVM viewModel = mViewModel;
                // pinEntryOdometer.getText().toString()
                java.lang.String pinEntryOdometerGetTextToString = null;
                // viewModel.odometer
                androidx.databinding.ObservableField<java.lang.String> viewModelOdometer1 = null;



                // pinEntryOdometer.getText().toString()
                pinEntryOdometerGetTextToString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pinEntryOdometer);

                // The null checks use a local copy of mViewModel, so a concurrent setViewModel
                // cannot swap the reference between the check and the write.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelOdometer1 = viewModel.odometer;

                    viewModelOdometerJavaLangObjectNull = (viewModelOdometer1) != (null);
                    if (viewModelOdometerJavaLangObjectNull) {




                        viewModelOdometer1.set(((java.lang.String) (pinEntryOdometerGetTextToString)));
                    }
                }
            }
        };
        /**
         * Runs when the auto-answer switch is toggled. It copies isChecked() into
         * inspectionInfo.setCheckAutoFillView. If InspectionInfo then notifies property 8, bit
         * 0x40000 re-selects the on/off label for the switch in executeBindings.
         */
        private androidx.databinding.InverseBindingListener switchCompatAATGandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.inspectionInfo.getCheckAutoFillView()
                //         is viewModel.inspectionInfo.setCheckAutoFillView((boolean) callbackArg_0)
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.inspectionInfo != null
                boolean viewModelInspectionInfoJavaLangObjectNull = false;
                // viewModel.inspectionInfo
                com.evvitia.models.InspectionInfo viewModelInspectionInfo = null;
                // viewModel
                com.evvitia.binding_version.inspection.VehicleInspectionInfoVM viewModel = mViewModel;
                // switchCompatAATG.isChecked()
                boolean switchCompatAATGIsChecked = false;



                switchCompatAATGIsChecked = switchCompatAATG.isChecked();

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelInspectionInfo = viewModel.inspectionInfo;

                    viewModelInspectionInfoJavaLangObjectNull = (viewModelInspectionInfo) != (null);
                    if (viewModelInspectionInfoJavaLangObjectNull) {




                        viewModelInspectionInfo.setCheckAutoFillView(((boolean) (switchCompatAATGIsChecked)));
                    }
                }
            }
        };
        /**
         * Runs when the load-previous switch is toggled. It stores the state through
         * inspectionInfo.setPreviousAnswers. A following notification for property 41 sets bit
         * 0x10000, which rebinds that switch's text and checked state.
         */
        private androidx.databinding.InverseBindingListener switchCompatLoadPrevandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.inspectionInfo.getPreviousAnswers()
                //         is viewModel.inspectionInfo.setPreviousAnswers(callbackArg_0)
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.inspectionInfo != null
                boolean viewModelInspectionInfoJavaLangObjectNull = false;
                // viewModel.inspectionInfo
                com.evvitia.models.InspectionInfo viewModelInspectionInfo = null;
                // switchCompatLoadPrev.isChecked()
                boolean switchCompatLoadPrevIsChecked = false;
                // viewModel
                com.evvitia.binding_version.inspection.VehicleInspectionInfoVM viewModel = mViewModel;



                switchCompatLoadPrevIsChecked = switchCompatLoadPrev.isChecked();

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelInspectionInfo = viewModel.inspectionInfo;

                    viewModelInspectionInfoJavaLangObjectNull = (viewModelInspectionInfo) != (null);
                    if (viewModelInspectionInfoJavaLangObjectNull) {




                        viewModelInspectionInfo.setPreviousAnswers(((boolean) (switchCompatLoadPrevIsChecked)));
                    }
                }
            }
        };
    // End Inverse Binding Event Handlers

    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Looks up 18 views (slots 0 to 17) under the root before delegating. Slots 15 to 17 come from
     * the id table above; the rest are located by the tags that the base class reads.
     */
    public FragmentVehicleInspectionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentVehicleInspectionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed to the base class is the number of observable slots, 0 to 10, that
        // updateRegistration uses and onFieldChange dispatches on. The views that follow are cast
        // from their binding slots in the order the base class fields expect.
        super(bindingComponent, root, 11
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (com.evvitia.binding_version.odometer_view.OdometerEntryView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the tags that were used to find each bound view, so the tag property no longer
        // carries binding markers.
        this.buttonClear.setTag(null);
        this.buttonScan.setTag(null);
        this.buttonSubmit.setTag(null);
        this.linearLayoutAdditional.setTag(null);
        // The root ConstraintLayout in slot 0 is kept only here, because the base class has no
        // field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.odometerImage.setTag(null);
        this.pinEntryOdometer.setTag(null);
        this.switchCompatAATG.setTag(null);
        this.switchCompatLoadPrev.setTag(null);
        this.textFullName.setTag(null);
        this.textNickname.setTag(null);
        this.textTitle.setTag(null);
        this.textVin.setTag(null);
        this.tipImageView.setTag(null);
        this.toolbar.setTag(null);
        // Tags the root view so the binding for this view hierarchy can be found again from the
        // root.
        setRootTag(root);
        // listeners
        mCallback15 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        // Ids 1 to 4 are the cases of _internalCallbackOnClick: mCallback15 (id 1, tip image),
        // mCallback16 (id 2, clear), mCallback17 (id 3, scan) and mCallback18 (id 4, submit).
        // These are attached only during the full-refresh pass.
        mCallback16 = new com.evvitia.generated.callback.OnClickListener(this, 2);
        mCallback17 = new com.evvitia.generated.callback.OnClickListener(this, 3);
        mCallback18 = new com.evvitia.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones initial value of mDirtyFlags with the single full-refresh bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100000 is included in every section mask of executeBindings, so every value is
                // re-read and every view is set. It is also the only bit that attaches the click
                // listeners, the text watcher and the auto-answer switch listeners.
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change has been recorded but executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 64, so a caller can tell that this layout declares
        // no such variable.
        boolean variableSet = true;
        // 64: viewModel
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.inspection.VehicleInspectionInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.inspection.VehicleInspectionInfoVM ViewModel) {
        // Slot 10 observes the view model object itself. Re-registering moves that observation
        // from the previous view model to the new one, or drops it when null is passed.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is part of every section mask. Changing the view model therefore re-reads
            // every field from the new instance, re-registers slots 0 to 9 and rebinds every view
            // except the one-time listener setup.
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding that variable 64 changed.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps an observable slot to its handler. A true result means a dirty bit was set, and the
        // base class then schedules a rebind. Unknown slots return false and trigger nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsHeavy((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOdometer((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTextConfirmButton((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelInspectionInfo((com.evvitia.models.InspectionInfo) object, fieldId);
            case 5 :
                return onChangeViewModelShowOdometer((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelOdometerImage((androidx.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 7 :
                return onChangeViewModelTitleOdometer((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTextClear((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelIsSubmitEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModel((com.evvitia.binding_version.inspection.VehicleInspectionInfoVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsHeavy(androidx.databinding.ObservableBoolean ViewModelIsHeavy, int fieldId) {
        // Field id 0 is the whole-object notification that ObservableBoolean and ObservableField
        // send from set(), so any new value marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOdometer(androidx.databinding.ObservableField<java.lang.String> ViewModelOdometer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextConfirmButton(androidx.databinding.ObservableField<java.lang.String> ViewModelTextConfirmButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInspectionInfo(com.evvitia.models.InspectionInfo ViewModelInspectionInfo, int fieldId) {
        // Field id 0 means the whole InspectionInfo changed and sets 0x10, which is in every
        // inspectionInfo sub-mask. Named property ids map to single bits between 0x800 and
        // 0x80000. For example, id 65 sets 0x2000, which matches only mask 0x102410, so only
        // textVin's text is refreshed. Any other id returns false and no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // vehicle nickname
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // vehicle name
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // vin
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // vehicle questions
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // previous answers
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // allow previous answers
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // check auto fill view
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // enable auto fill view
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowOdometer(androidx.databinding.ObservableBoolean ViewModelShowOdometer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOdometerImage(androidx.databinding.ObservableField<android.net.Uri> ViewModelOdometerImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleOdometer(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleOdometer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextClear(androidx.databinding.ObservableField<java.lang.String> ViewModelTextClear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSubmitEnabled(androidx.databinding.ObservableBoolean ViewModelIsSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.evvitia.binding_version.inspection.VehicleInspectionInfoVM ViewModel, int fieldId) {
        // Only a whole-object notification from the view model counts. Property-level
        // notifications from it are ignored here, because its observable fields have their own
        // slots.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while views are being set then marks fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every section reads this single local copy, so one pass cannot mix values from two view
        // model instances.
        com.evvitia.binding_version.inspection.VehicleInspectionInfoVM viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsHeavy = null;
        boolean viewModelIsHeavyGet = false;
        int viewModelIsHeavyGetInt2Int1 = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelOdometer = null;
        java.lang.String viewModelOdometerGet = null;
        boolean viewModelOdometerGetJavaLangObjectNotNull = false;
        boolean viewModelOdometerGetNotEmpty = false;
        boolean viewModelOdometerGetJavaLangObjectNotNullViewModelOdometerGetNotEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextConfirmButton = null;
        java.lang.String viewModelTextConfirmButtonGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        com.evvitia.models.InspectionInfo viewModelInspectionInfo = null;
        boolean viewModelInspectionInfoPreviousAnswers = false;
        java.lang.String viewModelInspectionInfoPreviousAnswersLoadPrevOnLoadPrevOff = null;
        java.lang.String viewModelInspectionInfoVin = null;
        java.util.HashMap<java.lang.String, java.lang.String> viewModelVehicleQuestionsMap = null;
        java.util.List<com.evvitia.api.models.MyQuestion> viewModelVehicleQuestions = null;
        boolean viewModelInspectionInfoCheckAutoFillView = false;
        java.lang.String viewModelInspectionInfoCheckAutoFillViewAutoAnswerOnAutoAnswerOff = null;
        boolean viewModelInspectionInfoHasVin = false;
        boolean viewModelInspectionInfoHasFullName = false;
        boolean viewModelInspectionInfoHasNickname = false;
        java.lang.String viewModelInspectionInfoVehicleNickName = null;
        int viewModelInspectionInfoAllowPrevAnswers = 0;
        boolean viewModelInspectionInfoAllowPrevAnswersInt2Int1 = false;
        boolean viewModelInspectionInfoAllowPrevAnswersInt3 = false;
        boolean viewModelInspectionInfoAllowPrevAnswersInt1 = false;
        boolean viewModelInspectionInfoAllowPrevAnswersInt3Int1 = false;
        boolean viewModelInspectionInfoEnableAutoFillView = false;
        java.lang.String viewModelInspectionInfoVehicleName = null;
        androidx.databinding.ObservableBoolean viewModelShowOdometer = null;
        boolean viewModelShowOdometerGet = false;
        android.view.View.OnClickListener viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelOnLoadPreviousAnswersCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        androidx.databinding.ObservableField<android.net.Uri> viewModelOdometerImage = null;
        android.net.Uri viewModelOdometerImageGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleOdometer = null;
        java.lang.String viewModelTitleOdometerGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextClear = null;
        java.lang.String viewModelTextClearGet = null;
        androidx.databinding.ObservableBoolean viewModelIsSubmitEnabled = null;
        boolean viewModelIsSubmitEnabledGet = false;

        // 0x1fffff covers bits 0 to 20: the ten field bits, the view model bit, the ten
        // InspectionInfo property bits and the full-refresh bit. Bits above 20 are only added
        // inside this block.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // Each section runs for its own field bit, the view model bit 0x400 or the
            // full-refresh bit 0x100000. For example, 0x100401 re-reads isHeavy on any of those
            // three.
            if ((dirtyFlags & 0x100401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isHeavy
                        viewModelIsHeavy = viewModel.isHeavy;
                    }
                    // Registration runs even when the field is null. This detaches the listener
                    // from any previous ObservableBoolean in slot 0, so a replaced field stops
                    // marking the binding dirty.
                    updateRegistration(0, viewModelIsHeavy);


                    if (viewModelIsHeavy != null) {
                        // read viewModel.isHeavy.get()
                        viewModelIsHeavyGet = viewModelIsHeavy.get();
                    }
                // Records which side of the 2 : 1 choice below applies. For example, isHeavy true
                // gives bit 0x1000000 and the value 2, and false gives 0x800000 and 1.
                if((dirtyFlags & 0x100401L) != 0) {
                    if(viewModelIsHeavyGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read viewModel.isHeavy.get() ? 2 : 1
                    viewModelIsHeavyGetInt2Int1 = ((viewModelIsHeavyGet) ? (2) : (1));
            }
            // When viewModel.odometer is null, or the view model is null, viewModelOdometerGet
            // stays null and the entry's text is set to null.
            if ((dirtyFlags & 0x100402L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.odometer
                        viewModelOdometer = viewModel.odometer;
                    }
                    updateRegistration(1, viewModelOdometer);


                    if (viewModelOdometer != null) {
                        // read viewModel.odometer.get()
                        viewModelOdometerGet = viewModelOdometer.get();
                    }


                    // read viewModel.odometer.get() != null
                    viewModelOdometerGetJavaLangObjectNotNull = (viewModelOdometerGet) != (null);
                // Bit 0x40000000 marks a non-null odometer string, and only then is isEmpty()
                // evaluated after this block. Bit 0x20000000 marks null, and the clear-button
                // condition then falls to false.
                if((dirtyFlags & 0x100402L) != 0) {
                    if(viewModelOdometerGetJavaLangObjectNotNull) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x100404L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textConfirmButton
                        viewModelTextConfirmButton = viewModel.textConfirmButton;
                    }
                    updateRegistration(2, viewModelTextConfirmButton);


                    if (viewModelTextConfirmButton != null) {
                        // read viewModel.textConfirmButton.get()
                        viewModelTextConfirmButtonGet = viewModelTextConfirmButton.get();
                    }
            }
            if ((dirtyFlags & 0x100408L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // Mask 0x1ffc10 matches the object bit 0x10, the view model, the full refresh and
            // every property bit from 0x800 to 0x80000. inspectionInfo is therefore re-read and
            // re-registered in slot 4 whenever any of its properties changes.
            if ((dirtyFlags & 0x1ffc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inspectionInfo
                        viewModelInspectionInfo = viewModel.inspectionInfo;
                    }
                    updateRegistration(4, viewModelInspectionInfo);


                // Reads previousAnswers for property 41, and picks the on label when it is true
                // and the off label otherwise. With a null InspectionInfo the value stays false,
                // so the off label is shown.
                if((dirtyFlags & 0x110410L) != 0) {

                        if (viewModelInspectionInfo != null) {
                            // read viewModel.inspectionInfo.getPreviousAnswers()
                            viewModelInspectionInfoPreviousAnswers = viewModelInspectionInfo.getPreviousAnswers();
                        }
                    if((dirtyFlags & 0x110410L) != 0) {
                        if(viewModelInspectionInfoPreviousAnswers) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                        // read viewModel.inspectionInfo.getPreviousAnswers() ? @string/self_request_check_box_load_prev_on : @string/self_request_check_box_load_prev_off
                        viewModelInspectionInfoPreviousAnswersLoadPrevOnLoadPrevOff = ((viewModelInspectionInfoPreviousAnswers) ? (switchCompatLoadPrev.getResources().getString(R.string.self_request_check_box_load_prev_on)) : (switchCompatLoadPrev.getResources().getString(R.string.self_request_check_box_load_prev_off)));
                }
                // A VIN change (0x2000) re-reads only the text. hasVin() is not re-read by this
                // bit.
                if((dirtyFlags & 0x102410L) != 0) {

                        if (viewModelInspectionInfo != null) {
                            // read viewModel.inspectionInfo.getVin()
                            viewModelInspectionInfoVin = viewModelInspectionInfo.getVin();
                        }
                }
                // The questions list and the answer map are read together, so
                // setAdditionalQuestionsViews always receives a matching pair from the same
                // InspectionInfo.
                if((dirtyFlags & 0x10c410L) != 0) {

                        if (viewModelInspectionInfo != null) {
                            // read viewModel.inspectionInfo.getVehicleQuestionsMap()
                            viewModelVehicleQuestionsMap = viewModelInspectionInfo.getVehicleQuestionsMap();
                            // read viewModel.inspectionInfo.getVehicleQuestions()
                            viewModelVehicleQuestions = viewModelInspectionInfo.getVehicleQuestions();
                        }
                }
                // Chooses the auto-answer label from getCheckAutoFillView(). The switch's checked
                // state and its text are set from this same value.
                if((dirtyFlags & 0x140410L) != 0) {

                        if (viewModelInspectionInfo != null) {
                            // read viewModel.inspectionInfo.getCheckAutoFillView()
                            viewModelInspectionInfoCheckAutoFillView = viewModelInspectionInfo.getCheckAutoFillView();
                        }
                    if((dirtyFlags & 0x140410L) != 0) {
                        if(viewModelInspectionInfoCheckAutoFillView) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }


                        // read viewModel.inspectionInfo.getCheckAutoFillView() ? @string/self_request_check_box_auto_answer_on : @string/self_request_check_box_auto_answer_off
                        viewModelInspectionInfoCheckAutoFillViewAutoAnswerOnAutoAnswerOff = ((viewModelInspectionInfoCheckAutoFillView) ? (switchCompatAATG.getResources().getString(R.string.self_request_check_box_auto_answer_on)) : (switchCompatAATG.getResources().getString(R.string.self_request_check_box_auto_answer_off)));
                }
                // hasVin, hasFullName and hasNickname are re-read only when InspectionInfo is
                // replaced, the view model changes or a full refresh runs. A property notification
                // for the VIN, name or nickname updates their text but not these visibility flags.
                if((dirtyFlags & 0x100410L) != 0) {

                        if (viewModelInspectionInfo != null) {
                            // read viewModel.inspectionInfo.hasVin()
                            viewModelInspectionInfoHasVin = viewModelInspectionInfo.hasVin();
                            // read viewModel.inspectionInfo.hasFullName()
                            viewModelInspectionInfoHasFullName = viewModelInspectionInfo.hasFullName();
                            // read viewModel.inspectionInfo.hasNickname()
                            viewModelInspectionInfoHasNickname = viewModelInspectionInfo.hasNickname();
                        }
                }
                if((dirtyFlags & 0x100c10L) != 0) {

                        if (viewModelInspectionInfo != null) {
                            // read viewModel.inspectionInfo.getVehicleNickName()
                            viewModelInspectionInfoVehicleNickName = viewModelInspectionInfo.getVehicleNickName();
                        }
                }
                // The load-previous switch is enabled whenever allowPrevAnswers is not 2. Whether
                // it equals 3 is computed here, and the == 1 test is deferred to a later step that
                // runs only when the value is not 3.
                if((dirtyFlags & 0x120410L) != 0) {

                        if (viewModelInspectionInfo != null) {
                            // read viewModel.inspectionInfo.getAllowPrevAnswers()
                            viewModelInspectionInfoAllowPrevAnswers = viewModelInspectionInfo.getAllowPrevAnswers();
                        }


                        // read !(viewModel.inspectionInfo.getAllowPrevAnswers() == 2)
                        viewModelInspectionInfoAllowPrevAnswersInt2Int1 = viewModelInspectionInfoAllowPrevAnswers != 2;
                        // read viewModel.inspectionInfo.getAllowPrevAnswers() == 3
                        viewModelInspectionInfoAllowPrevAnswersInt3 = viewModelInspectionInfoAllowPrevAnswers == 3;
                    // Bit 0x2000000 (value not 3) tells the step after this block to evaluate the
                    // == 1 test. Bit 0x4000000 (value is 3) lets that test be skipped, because the
                    // result is already true.
                    if((dirtyFlags & 0x120410L) != 0) {
                        if(viewModelInspectionInfoAllowPrevAnswersInt3) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                }
                if((dirtyFlags & 0x180410L) != 0) {

                        if (viewModelInspectionInfo != null) {
                            // read viewModel.inspectionInfo.getEnableAutoFillView()
                            viewModelInspectionInfoEnableAutoFillView = viewModelInspectionInfo.getEnableAutoFillView();
                        }
                }
                if((dirtyFlags & 0x101410L) != 0) {

                        if (viewModelInspectionInfo != null) {
                            // read viewModel.inspectionInfo.getVehicleName()
                            viewModelInspectionInfoVehicleName = viewModelInspectionInfo.getVehicleName();
                        }
                }
            }
            if ((dirtyFlags & 0x100420L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showOdometer
                        viewModelShowOdometer = viewModel.showOdometer;
                    }
                    updateRegistration(5, viewModelShowOdometer);


                    if (viewModelShowOdometer != null) {
                        // read viewModel.showOdometer.get()
                        viewModelShowOdometerGet = viewModelShowOdometer.get();
                    }
            }
            // Both listener objects are repointed at the current view model. When the view model
            // is null the locals stay null, so the toolbar and the switch get null listeners
            // instead of a stale one.
            if ((dirtyFlags & 0x100400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onNavigationIconClicked
                        viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = ((mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener).setValue(viewModel);
                        // read viewModel::onLoadPreviousAnswersChecked
                        viewModelOnLoadPreviousAnswersCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener = ((mViewModelOnLoadPreviousAnswersCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelOnLoadPreviousAnswersCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelOnLoadPreviousAnswersCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x100440L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.odometerImage
                        viewModelOdometerImage = viewModel.odometerImage;
                    }
                    updateRegistration(6, viewModelOdometerImage);


                    if (viewModelOdometerImage != null) {
                        // read viewModel.odometerImage.get()
                        viewModelOdometerImageGet = viewModelOdometerImage.get();
                    }
            }
            if ((dirtyFlags & 0x100480L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleOdometer
                        viewModelTitleOdometer = viewModel.titleOdometer;
                    }
                    updateRegistration(7, viewModelTitleOdometer);


                    if (viewModelTitleOdometer != null) {
                        // read viewModel.titleOdometer.get()
                        viewModelTitleOdometerGet = viewModelTitleOdometer.get();
                    }
            }
            if ((dirtyFlags & 0x100500L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textClear
                        viewModelTextClear = viewModel.textClear;
                    }
                    updateRegistration(8, viewModelTextClear);


                    if (viewModelTextClear != null) {
                        // read viewModel.textClear.get()
                        viewModelTextClearGet = viewModelTextClear.get();
                    }
            }
            if ((dirtyFlags & 0x100600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSubmitEnabled
                        viewModelIsSubmitEnabled = viewModel.isSubmitEnabled;
                    }
                    updateRegistration(9, viewModelIsSubmitEnabled);


                    if (viewModelIsSubmitEnabled != null) {
                        // read viewModel.isSubmitEnabled.get()
                        viewModelIsSubmitEnabledGet = viewModelIsSubmitEnabled.get();
                    }
            }
        }
        // read !viewModel.odometer.get().isEmpty()
        if ((dirtyFlags & 0x40000000L) != 0) {

                // Only reached when the odometer string was non-null. For "123" this gives true;
                // for "" isEmpty() is true, so it gives false.
                viewModelOdometerGetNotEmpty = !(viewModelOdometerGet != null ? viewModelOdometerGet.isEmpty() : false);
        }
        // read viewModel.inspectionInfo.getAllowPrevAnswers() == 1
        if ((dirtyFlags & 0x2000000L) != 0) {

                // Evaluated only for values other than 3. For example, allowPrevAnswers 1 gives
                // true here and allowPrevAnswers 0 gives false.
                viewModelInspectionInfoAllowPrevAnswersInt1 = viewModelInspectionInfoAllowPrevAnswers == 1;
        }
        // read viewModel.inspectionInfo.getAllowPrevAnswers() == 3 || viewModel.inspectionInfo.getAllowPrevAnswers() == 1
        if ((dirtyFlags & 0x120410L) != 0) {

                // Visibility input for the load-previous switch. Values 3 and 1 give true, while 2
                // and 0 give false. The value 2 therefore both hides and disables the switch, and
                // 0 hides it while leaving it enabled.
                viewModelInspectionInfoAllowPrevAnswersInt3Int1 = ((viewModelInspectionInfoAllowPrevAnswersInt3) ? (true) : (viewModelInspectionInfoAllowPrevAnswersInt1));
        }
        // read viewModel.odometer.get() != null && !viewModel.odometer.get().isEmpty()
        if ((dirtyFlags & 0x100402L) != 0) {

                // The clear button is shown only for a non-null, non-empty odometer string. For
                // example, null gives false through bit 0x20000000, "" gives false and "42" gives
                // true.
                viewModelOdometerGetJavaLangObjectNotNullViewModelOdometerGetNotEmpty = ((viewModelOdometerGetJavaLangObjectNotNull) ? (viewModelOdometerGetNotEmpty) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x100402L) != 0) {

                this.buttonClear.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelOdometerGetJavaLangObjectNotNullViewModelOdometerGetNotEmpty));
                // The entry's text follows viewModel.odometer. Together with the text watcher
                // attached below, this forms the two-way binding whose write-back is
                // pinEntryOdometerandroidTextAttrChanged.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinEntryOdometer, viewModelOdometerGet);
        }
        // Runs only for the full-refresh bit, normally once after construction. The four click
        // callbacks read mViewModel when clicked, so they keep working after setViewModel without
        // being reattached.
        if ((dirtyFlags & 0x100000L) != 0) {

            this.buttonClear.setOnClickListener(mCallback16);
            this.buttonScan.setOnClickListener(mCallback17);
            this.buttonSubmit.setOnClickListener(mCallback18);
            // Only the after-change hook is supplied. Every text change calls the inverse
            // listener, which pushes the text into viewModel.odometer.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pinEntryOdometer, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pinEntryOdometerandroidTextAttrChanged);
            // No user-level listener is given for the auto-answer switch. Its changes reach the
            // model only through the inverse listener, which calls setCheckAutoFillView.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchCompatAATG, (android.widget.CompoundButton.OnCheckedChangeListener) null, switchCompatAATGandroidCheckedAttrChanged);
            this.tipImageView.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x100500L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonClear, viewModelTextClearGet);
        }
        if ((dirtyFlags & 0x100404L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSubmit, viewModelTextConfirmButtonGet);
        }
        if ((dirtyFlags & 0x100600L) != 0) {

            this.buttonSubmit.setEnabled(viewModelIsSubmitEnabledGet);
        }
        if ((dirtyFlags & 0x10c410L) != 0) {

            // Receives the questions list and answer map read from the same InspectionInfo. Both
            // are null when the view model or InspectionInfo is null.
            com.evvitia.binding_version.BindingAdapters.setAdditionalQuestionsViews(this.linearLayoutAdditional, viewModelVehicleQuestions, viewModelVehicleQuestionsMap);
        }
        if ((dirtyFlags & 0x100440L) != 0) {

            // The Uri is null when the view model or its odometerImage field is null. How null is
            // displayed is left to BindingAdapters.loadSimpleImageUri.
            com.evvitia.binding_version.BindingAdapters.loadSimpleImageUri(this.odometerImage, viewModelOdometerImageGet);
        }
        if ((dirtyFlags & 0x100420L) != 0) {

                // A single showOdometer flag drives the visibility of the odometer entry, its
                // title and the tip image, so the three always appear and disappear together.
                this.pinEntryOdometer.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelShowOdometerGet));
                this.textTitle.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelShowOdometerGet));
                this.tipImageView.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelShowOdometerGet));
        }
        if ((dirtyFlags & 0x100401L) != 0) {

            // Passes true together with 2 when isHeavy is set and 1 otherwise. The value is
            // recomputed whenever isHeavy or the view model changes.
            BindingAdapters.setShowKeyboard(this.pinEntryOdometer, true, viewModelIsHeavyGetInt2Int1);
        }
        if ((dirtyFlags & 0x140410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchCompatAATG, viewModelInspectionInfoCheckAutoFillViewAutoAnswerOnAutoAnswerOff);
            // The checked state and the label come from the same getCheckAutoFillView() value, so
            // the on label always matches a checked switch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCompatAATG, viewModelInspectionInfoCheckAutoFillView);
        }
        if ((dirtyFlags & 0x180410L) != 0) {

            // Visibility of the auto-answer switch follows getEnableAutoFillView(), which is
            // refreshed by property 18 (bit 0x80000).
            this.switchCompatAATG.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelInspectionInfoEnableAutoFillView));
        }
        if ((dirtyFlags & 0x110410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchCompatLoadPrev, viewModelInspectionInfoPreviousAnswersLoadPrevOnLoadPrevOff);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCompatLoadPrev, viewModelInspectionInfoPreviousAnswers);
        }
        if ((dirtyFlags & 0x120410L) != 0) {

                // Enabled and visible are separate rules. For example, allowPrevAnswers 2 gives
                // disabled and hidden, 3 or 1 gives enabled and visible, and 0 gives enabled but
                // hidden.
                this.switchCompatLoadPrev.setEnabled(viewModelInspectionInfoAllowPrevAnswersInt2Int1);
                this.switchCompatLoadPrev.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelInspectionInfoAllowPrevAnswersInt3Int1));
        }
        if ((dirtyFlags & 0x100400L) != 0) {

            // Rebound on every view model change. The first argument is the view model's
            // onLoadPreviousAnswersChecked, or null when there is no view model. The inverse
            // listener is always attached as well, so toggles still attempt the write-back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchCompatLoadPrev, viewModelOnLoadPreviousAnswersCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener, switchCompatLoadPrevandroidCheckedAttrChanged);
            this.toolbar.setNavigationOnClickListener(viewModelOnNavigationIconClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x101410L) != 0) {

            // The full-name text comes from getVehicleName(), refreshed by property 60 (bit
            // 0x1000).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFullName, viewModelInspectionInfoVehicleName);
        }
        if ((dirtyFlags & 0x100410L) != 0) {

            this.textFullName.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelInspectionInfoHasFullName));
            this.textNickname.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelInspectionInfoHasNickname));
            this.textVin.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelInspectionInfoHasVin));
        }
        if ((dirtyFlags & 0x100c10L) != 0) {

            // The nickname text comes from getVehicleNickName(), refreshed by property 61 (bit
            // 0x800).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNickname, viewModelInspectionInfoVehicleNickName);
        }
        if ((dirtyFlags & 0x100480L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelTitleOdometerGet);
        }
        if ((dirtyFlags & 0x102410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textVin, viewModelInspectionInfoVin);
        }
        if ((dirtyFlags & 0x100408L) != 0) {

            // The toolbar title comes from viewModel.title. The odometer section's header text
            // comes from titleOdometer instead.
            this.toolbar.setTitle(viewModelTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.evvitia.binding_version.inspection.VehicleInspectionInfoVM viewModel = mViewModel;



        // Each case checks the locally copied view model for null, so a click before setViewModel,
        // or after null was set, does nothing.
        switch (sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showTip();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.clearOdometer();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.scanOdometer();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.submit();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * Set by setValue during executeBindings. The instance is attached to the switch only
         * after a non-null value has been stored.
         */
        private com.evvitia.binding_version.inspection.VehicleInspectionInfoVM value;
        public OnCheckedChangeListenerImpl setValue(com.evvitia.binding_version.inspection.VehicleInspectionInfoVM value) {
            this.value = value;
            // Returning null for a null view model lets executeBindings hand the result straight
            // to setListeners, which then removes the listener.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // value is non-null here because the instance is only attached to the switch when
            // setValue received a non-null view model.
            this.value.onLoadPreviousAnswersChecked(arg0, arg1); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evvitia.binding_version.inspection.VehicleInspectionInfoVM value;
        /**
         * Same contract as the checked-change stub: it returns this only for a non-null view
         * model, and the toolbar then calls onNavigationIconClicked on it.
         */
        public OnClickListenerImpl setValue(com.evvitia.binding_version.inspection.VehicleInspectionInfoVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNavigationIconClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
