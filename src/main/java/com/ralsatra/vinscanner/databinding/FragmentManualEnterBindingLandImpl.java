/*
 * Connects a layout of character buttons, a VIN text view, an error text view, a toolbar and a Go
 * button to a ManualEnterFragmentVM view model. The constructor collects the views, wraps this
 * binding in numbered click callbacks, and calls invalidateAll. After that, setViewModel and the
 * observable-change handlers only set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits and pushes only the affected values into the views. Button
 * presses return through _internalCallbackOnClick or _internalCallbackOnLongClick into the view
 * model, and every access to mDirtyFlags is guarded by synchronized(this).
 */
package com.ralsatra.vinscanner.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsatra.vinscanner.BR;
import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.screen.binding.BindingConversions;

/**
 * Implements both callback listener interfaces so that each small wrapper created in the
 * constructor can report its numeric source id back here, where one switch decides what the view
 * model is told.
 */
public class FragmentManualEnterBindingLandImpl extends FragmentManualEnterBinding implements com.ralsatra.vinscanner.generated.callback.OnClickListener.Listener, com.ralsatra.vinscanner.generated.callback.OnLongClickListener.Listener {

    /**
     * Stays null because this layout maps no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that have no binding expression but still need a
     * typed field, such as the app bar, barriers, guidelines and help text.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 39 to 48 sit after the bound views, which occupy slots 0 to 38.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 39);
        sViewsWithIds.put(R.id.text_view_vin_title, 40);
        sViewsWithIds.put(R.id.text_view_help, 41);
        sViewsWithIds.put(R.id.barrier4, 42);
        sViewsWithIds.put(R.id.view_keyboard_background, 43);
        sViewsWithIds.put(R.id.barrier3, 44);
        sViewsWithIds.put(R.id.barrier2, 45);
        sViewsWithIds.put(R.id.barrier, 46);
        sViewsWithIds.put(R.id.guideline_left, 47);
        sViewsWithIds.put(R.id.guideline_right, 48);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl navigationIconClickListener;
    /**
     * Created lazily on the first rebind with a view model, then reused and re-pointed at
     * whichever view model is current.
     */
    @Nullable
    private OnListenerTextChangedImpl textChangedListener;
    /**
     * Each callback field wraps this binding with a source id that is two less than its suffix
     * (mCallback27 carries 25, mCallback3 carries 1), and the switch in _internalCallbackOnClick
     * dispatches on that id.
     */
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback17;
    /**
     * The only long-click callback, with source id 19; it is attached solely to buttonDelete, and
     * the click switch leaves id 19 out for that reason.
     */
    private final android.view.View.OnLongClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root view and fills an array of 49 slots (indices 0 to 48); both the
     * tagged bound views and the ids listed in sViewsWithIds are placed at their slot index.
     */
    public FragmentManualEnterBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 4 as the count of observed local fields, matching ids 0 to 3 in onFieldChange,
     * followed by each view cast from its slot; a slot/type mismatch would fail here with a
     * ClassCastException.
     */
    private FragmentManualEnterBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[39]
            , (androidx.constraintlayout.widget.Barrier) bindings[46]
            , (androidx.constraintlayout.widget.Barrier) bindings[45]
            , (androidx.constraintlayout.widget.Barrier) bindings[44]
            , (androidx.constraintlayout.widget.Barrier) bindings[42]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[40]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.view.View) bindings[43]
            );
        // Clears the tag that each bound view carried so mapBindings could locate it, leaving the
        // views' tags free for other uses.
        this.button0.setTag(null);
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.button5.setTag(null);
        this.button6.setTag(null);
        this.button7.setTag(null);
        this.button8.setTag(null);
        this.button9.setTag(null);
        this.buttonA.setTag(null);
        this.buttonB.setTag(null);
        this.buttonC.setTag(null);
        this.buttonD.setTag(null);
        this.buttonDelete.setTag(null);
        this.buttonE.setTag(null);
        this.buttonF.setTag(null);
        this.buttonG.setTag(null);
        this.buttonGo.setTag(null);
        this.buttonH.setTag(null);
        this.buttonJ.setTag(null);
        this.buttonK.setTag(null);
        this.buttonL.setTag(null);
        this.buttonM.setTag(null);
        this.buttonN.setTag(null);
        this.buttonP.setTag(null);
        this.buttonR.setTag(null);
        this.buttonS.setTag(null);
        this.buttonT.setTag(null);
        this.buttonU.setTag(null);
        this.buttonV.setTag(null);
        this.buttonW.setTag(null);
        this.buttonX.setTag(null);
        this.buttonY.setTag(null);
        this.buttonZ.setTag(null);
        // The root ConstraintLayout in slot 0 is kept only by this class, because no parent field
        // exposes it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewVin.setTag(null);
        this.textViewVinError.setTag(null);
        this.toolbar.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 25);
        mCallback15 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 13);
        mCallback30 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 28);
        mCallback16 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 14);
        mCallback28 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 26);
        mCallback32 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 30);
        mCallback9 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 7);
        mCallback31 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 29);
        mCallback25 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 23);
        mCallback37 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 35);
        mCallback13 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 11);
        mCallback8 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 6);
        mCallback38 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 36);
        mCallback14 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 12);
        mCallback26 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 24);
        mCallback7 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 5);
        mCallback23 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 21);
        mCallback35 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 33);
        mCallback11 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 9);
        mCallback19 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 17);
        mCallback6 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 4);
        mCallback36 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 34);
        mCallback12 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 10);
        mCallback24 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 22);
        mCallback5 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 3);
        mCallback17 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 15);
        // The id 19 here routes to _internalCallbackOnLongClick, not to the click switch.
        mCallback21 = new com.ralsatra.vinscanner.generated.callback.OnLongClickListener(this, 19);
        mCallback33 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 31);
        mCallback29 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 27);
        mCallback4 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 18);
        mCallback34 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 32);
        mCallback10 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 8);
        mCallback22 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 20);
        mCallback18 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 16);
        mCallback3 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 1);
        // Runs last, after every callback exists, because the first executeBindings attaches them
        // to the buttons.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x10 alone; every group mask in executeBindings includes
     * 0x10, so one pass refreshes every value and also runs the one-time listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Only schedules the work; the views change when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including the all-ones start value of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id; a variable of the wrong type
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new view model as local field 3 before storing it, so later whole-object
     * change notices from it reach onChangeViewModel.
     */
    @Override
    public void setViewModel(@Nullable com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM ViewModel) {
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every group mask, so swapping the view model rereads enableGo,
            // vin, validVin and both listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration: 0 for enableGo, 1 for vin, 2
     * for validVin, 3 for the view model. An unknown slot returns false and triggers nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableGo((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelVin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelValidVin((androidx.databinding.ObservableField<com.evvitia.models.ValidVinCodeModel>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the whole-value notice, and returning true asks for a rebind. Any
     * other field id is ignored with false, as in the three handlers below.
     */
    private boolean onChangeViewModelEnableGo(androidx.databinding.ObservableBoolean ViewModelEnableGo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVin(androidx.databinding.ObservableField<java.lang.String> ViewModelVin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValidVin(androidx.databinding.ObservableField<com.evvitia.models.ValidVinCodeModel> ViewModelValidVin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Rebinds from a snapshot of the dirty bits; each group below runs when its own bit, the view
     * model bit 0x8 or the full-refresh bit 0x10 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change flagged while the views are being
        // updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a field is null: no
        // text, a disabled Go button, and a false success flag.
        java.lang.String viewModelValidVinErrorMessage = null;
        androidx.databinding.ObservableBoolean viewModelEnableGo = null;
        int viewModelValidVinVisibilityInvalid = 0;
        java.lang.String viewModelVin = null;
        com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM viewModel = mViewModel;
        boolean viewModelValidVinSuccessful = false;
        androidx.databinding.ObservableField<com.evvitia.models.ValidVinCodeModel> viewModelValidVin = null;
        boolean viewModelEnableGoGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelVin1 = null;
        android.view.View.OnClickListener viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = null;
        com.evvitia.OnListenerTextChanged viewModelVinVerifyVinCode = null;
        com.evvitia.models.ValidVinCodeModel viewModelValidVinGet = null;

        // 0x1f covers all five flags, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is 0x10 | 0x08 | 0x01: a full refresh, a new view model, or an enableGo
                // change.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.enableGo
                            viewModelEnableGo = viewModel.enableGo;
                        }
                        // Runs even when the value is null, so the observed slot always follows
                        // the current view model's field rather than an old object.
                        updateRegistration(0, viewModelEnableGo);


                        if (viewModelEnableGo != null) {
                            // read viewModel.enableGo.get()
                            viewModelEnableGoGet = viewModelEnableGo.get();
                        }
                }
                // 0x1a is 0x10 | 0x08 | 0x02, so the text is reread when vin changes as well as on
                // a view model swap or full refresh.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.vin
                            viewModelVin1 = viewModel.vin;
                        }
                        updateRegistration(1, viewModelVin1);


                        if (viewModelVin1 != null) {
                            // read viewModel.vin.get()
                            viewModelVin = viewModelVin1.get();
                        }
                }
                // 0x18 leaves out every field flag, because the two listeners depend only on which
                // view model is bound, not on its observable values.
                if ((dirtyFlags & 0x18L) != 0) {

                        // Each impl is re-pointed at the current view model; when the view model
                        // is null this branch is skipped and both listeners stay null.
                        if (viewModel != null) {
                            // read viewModel::onNavigationIconClicked
                            viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = (((navigationIconClickListener == null) ? (navigationIconClickListener = new OnClickListenerImpl()) : navigationIconClickListener).setValue(viewModel));
                            // read viewModel::verifyVinCode
                            viewModelVinVerifyVinCode = (((textChangedListener == null) ? (textChangedListener = new OnListenerTextChangedImpl()) : textChangedListener).setValue(viewModel));
                        }
                }
                // 0x1c is 0x10 | 0x08 | 0x04, matching a change of validVin.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.validVin
                            viewModelValidVin = viewModel.validVin;
                        }
                        updateRegistration(2, viewModelValidVin);


                        if (viewModelValidVin != null) {
                            // read viewModel.validVin.get()
                            viewModelValidVinGet = viewModelValidVin.get();
                        }


                        // When validVin holds no model, the message stays null and successful
                        // stays false, so the error view gets the visibility for true with empty
                        // text.
                        if (viewModelValidVinGet != null) {
                            // read viewModel.validVin.get().errorMessage
                            viewModelValidVinErrorMessage = viewModelValidVinGet.getErrorMessage();
                            // read viewModel.validVin.get().successful
                            viewModelValidVinSuccessful = viewModelValidVinGet.isSuccessful();
                        }


                        // error is visible while the VIN is not valid
                        viewModelValidVinVisibilityInvalid = BindingConversions.convertBooleanToVisibility(!viewModelValidVinSuccessful);
                }
        }
        // Only a full refresh (bit 0x10) attaches button listeners; swapping the view model does
        // not need this, because the callbacks read mViewModel when they fire.
        if ((dirtyFlags & 0x10L) != 0) {

            // Every character key, plus Delete and Go, uses a click callback whose id falls in the
            // click switch, so all of these presses reach clickButton.
            this.button0.setOnClickListener(mCallback12);
            this.button1.setOnClickListener(mCallback3);
            this.button2.setOnClickListener(mCallback4);
            this.button3.setOnClickListener(mCallback5);
            this.button4.setOnClickListener(mCallback6);
            this.button5.setOnClickListener(mCallback7);
            this.button6.setOnClickListener(mCallback8);
            this.button7.setOnClickListener(mCallback9);
            this.button8.setOnClickListener(mCallback10);
            this.button9.setOnClickListener(mCallback11);
            this.buttonA.setOnClickListener(mCallback22);
            this.buttonB.setOnClickListener(mCallback35);
            this.buttonC.setOnClickListener(mCallback33);
            this.buttonD.setOnClickListener(mCallback24);
            this.buttonDelete.setOnClickListener(mCallback20);
            // Delete carries both listeners: a tap goes to clickButton through id 18, and a long
            // press goes to deleteVin through id 19.
            this.buttonDelete.setOnLongClickListener(mCallback21);
            this.buttonE.setOnClickListener(mCallback14);
            this.buttonF.setOnClickListener(mCallback25);
            this.buttonG.setOnClickListener(mCallback26);
            this.buttonGo.setOnClickListener(mCallback38);
            this.buttonH.setOnClickListener(mCallback27);
            this.buttonJ.setOnClickListener(mCallback28);
            this.buttonK.setOnClickListener(mCallback29);
            this.buttonL.setOnClickListener(mCallback30);
            this.buttonM.setOnClickListener(mCallback37);
            this.buttonN.setOnClickListener(mCallback36);
            this.buttonP.setOnClickListener(mCallback19);
            this.buttonR.setOnClickListener(mCallback15);
            this.buttonS.setOnClickListener(mCallback23);
            this.buttonT.setOnClickListener(mCallback16);
            this.buttonU.setOnClickListener(mCallback18);
            this.buttonV.setOnClickListener(mCallback34);
            this.buttonW.setOnClickListener(mCallback13);
            this.buttonX.setOnClickListener(mCallback32);
            this.buttonY.setOnClickListener(mCallback17);
            this.buttonZ.setOnClickListener(mCallback31);

            // Applies the adapter with the fixed arguments 17 and false, once per full refresh.
            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setCapsAndMaxSize(this.textViewVin, 17, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Applied on bit 0x1, 0x8 or 0x10; with no view model the button is disabled, because
            // viewModelEnableGoGet stays false.
            this.buttonGo.setEnabled(viewModelEnableGoGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewVin, viewModelVin);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // May receive null listeners when no view model is bound; the adapter and the toolbar
            // then get null.
            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setEditTextListener(this.textViewVin, viewModelVinVerifyVinCode);
            this.toolbar.setNavigationOnClickListener(viewModelOnNavigationIconClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewVinError, viewModelValidVinErrorMessage);
            // Text and visibility are set together, so the message shown always matches the same
            // validVin snapshot.
            this.textViewVinError.setVisibility(viewModelValidVinVisibilityInvalid);
        }
    }
    // callback impls
    @Override
    @SuppressLint("RestrictedApi")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Covers source ids 1 to 18 and 20 to 36, which are all the click callbacks; id 19 is the
        // long-click on Delete and never arrives here.
        switch (sourceId) {
            case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
            case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18:
            case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
            case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36: {
                // localize variables for thread safety
                // viewModel
                com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // One method handles every key, so clickButton must tell keys apart by the
                    // View it receives.
                    viewModel.clickButton(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Ignores sourceId, because id 19 is the only long-click source. It returns deleteVin's result
     * as the consumed flag, and false when no view model is bound.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.deleteVin()
        boolean viewModelDeleteVin = false;
        // viewModel
        com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelDeleteVin = viewModel.deleteVin();
        }
        return viewModelDeleteVin;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM value;
        /**
         * Returns null for a null value, so callers receive no listener rather than one that would
         * call into null.
         */
        public OnClickListenerImpl setValue(com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being set to a non-null view model, which holds because the listener
            // is handed out only when setValue received one.
            this.value.onNavigationIconClicked(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, adapting the view model to the text-changed callback
     * that setEditTextListener attaches.
     */
    public static class OnListenerTextChangedImpl implements com.evvitia.OnListenerTextChanged{
        private com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM value;
        public OnListenerTextChangedImpl setValue(com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged() {
            // Forwards every text change to verifyVinCode, which is expected to update validVin
            // and so trigger the 0x4 rebind of the error view.
            this.value.verifyVinCode();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enableGo
        flag 1 (0x2L): viewModel.vin
        flag 2 (0x4L): viewModel.validVin
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
