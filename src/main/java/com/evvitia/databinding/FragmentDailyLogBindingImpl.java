/*
 * Binds the daily-log screen's views to a DailyLogFragmentVM through the androidx Data Binding
 * library. Observable fields on the view model report changes into onFieldChange, which sets one
 * bit per field in mDirtyFlags. executeBindings later takes and clears those bits and pushes only
 * the affected values into the views. Five text fields also flow the other way, through inverse
 * listeners that copy typed text back into the matching ObservableField. Clicks and focus changes
 * arrive by numeric source id, while toolbar, refresh and text-change events go through small
 * holder classes that are re-pointed at whichever view model mViewModel currently holds.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

/**
 * Implementing both callback Listener interfaces lets the eleven click and focus listener objects
 * built in the constructor hand their events back to this binding. There the numeric source id
 * picks which view model method runs, so one binding serves all eleven views without a separate
 * class per view.
 */
public class FragmentDailyLogBindingImpl extends FragmentDailyLogBinding implements com.evvitia.generated.callback.OnClickListener.Listener, com.evvitia.generated.callback.OnFocusChangeListener.Listener {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve into child
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the binding array for views that carry an id but no bound
     * expression. Slots 21 to 26 sit after the tagged views in slots 0 to 20, and together they
     * fill the 27 entries mapBindings is asked for.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_center, 21);
        sViewsWithIds.put(R.id.imageViewAdd, 22);
        sViewsWithIds.put(R.id.scroll_view, 23);
        sViewsWithIds.put(R.id.viewShadow, 24);
        sViewsWithIds.put(R.id.guidelineStart, 25);
        sViewsWithIds.put(R.id.guidelineEnd, 26);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // variables
    private OnMenuItemClickListenerImpl mMenuItemClickListener;
    /**
     * The four holders start null and are created only the first time executeBindings needs them
     * with a non-null view model. After that the same instances are reused, and each pass only
     * re-points them at the current view model through setValue.
     */
    private OnClickListenerImpl mNavigationClickListener;
    private OnRefreshListenerImpl mRefreshListener;
    private OnListenerTextChangedImpl mInfoTextListener;
    // listeners
    private final android.view.View.OnClickListener mTimeClickCallback;
    /**
     * The click and focus callbacks are created once in the constructor and installed once, on the
     * full-rebind pass. They read mViewModel only when an event fires, so replacing the view model
     * never requires reinstalling them.
     */
    private final android.view.View.OnClickListener mAddClickCallback;
    private final android.view.View.OnClickListener mStatusClickCallback;
    private final android.view.View.OnFocusChangeListener mNoteFocusCallback;
    private final android.view.View.OnFocusChangeListener mStartMilFocusCallback;
    private final android.view.View.OnClickListener mSaveClickCallback;
    private final android.view.View.OnFocusChangeListener mFromFocusCallback;
    private final android.view.View.OnClickListener mToClickCallback;
    private final android.view.View.OnFocusChangeListener mToFocusCallback;
    private final android.view.View.OnFocusChangeListener mEndMilFocusCallback;
    private final android.view.View.OnClickListener mFromClickCallback;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener endMileagesTextListener = new androidx.databinding.InverseBindingListener() {
        // Runs after each edit of the end mileage field, because executeBindings attaches it as
        // the text watcher's after-change hook. It copies the current text into viewModel.endMil.
        // With no view model, or a null endMil, the edit is dropped and the field shows text the
        // model does not hold.
        @Override
        public void onChange() {
            // Inverse of viewModel.endMil.get()
            //         is viewModel.endMil.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEditTextEndMileages);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.endMil
            androidx.databinding.ObservableField<java.lang.String> viewModelEndMil = null;
            // viewModel
            com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;
            // viewModel.endMil != null
            boolean viewModelEndMilJavaLangObjectNull = false;



            // Both guards matter: setViewModel(null) can leave mViewModel empty, and the
            // ObservableField reference itself is tested too; either case skips the write without
            // error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEndMil = viewModel.endMil;

                viewModelEndMilJavaLangObjectNull = (viewModelEndMil) != (null);
                if (viewModelEndMilJavaLangObjectNull) {




                    // Setting endMil fires onChangeViewModelEndMil, which marks bit 0x40. The next
                    // pass then hands this same string back to the field through
                    // TextViewBindingAdapter.setText, closing the two-way loop.
                    viewModelEndMil.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the end mileage listener, for textInputEditTextFrom and viewModel.from; a
     * write here comes back as bit 0x1000 through onChangeViewModelFrom.
     */
    private androidx.databinding.InverseBindingListener fromTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.from.get()
            //         is viewModel.from.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEditTextFrom);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelFromJavaLangObjectNull = false;
            // viewModel.from
            androidx.databinding.ObservableField<java.lang.String> viewModelFrom = null;
            // viewModel
            com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;
            // viewModel.from != null
            boolean viewModelFromSetCallbackArg0JavaLangObjectNull = false;



            viewModelFromJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFromJavaLangObjectNull) {


                viewModelFrom = viewModel.from;

                viewModelFromSetCallbackArg0JavaLangObjectNull = (viewModelFrom) != (null);
                if (viewModelFromSetCallbackArg0JavaLangObjectNull) {




                    // With a null view model or a null from field the typed text is not kept
                    // anywhere, so the view and model drift apart until the next full rebind
                    // writes the model value over the field.
                    viewModelFrom.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for textInputEditTextNote and viewModel.note; the resulting change marks bit
     * 0x8000 and the note text is written back on the next pass.
     */
    private androidx.databinding.InverseBindingListener noteTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.note.get()
            //         is viewModel.note.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEditTextNote);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelNoteJavaLangObjectNull = false;
            // viewModel.note
            androidx.databinding.ObservableField<java.lang.String> viewModelNote = null;
            // viewModel
            com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;
            // viewModel.note != null
            boolean viewModelNoteSetCallbackArg0JavaLangObjectNull = false;



            viewModelNoteJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNoteJavaLangObjectNull) {


                viewModelNote = viewModel.note;

                viewModelNoteSetCallbackArg0JavaLangObjectNull = (viewModelNote) != (null);
                if (viewModelNoteSetCallbackArg0JavaLangObjectNull) {




                    viewModelNote.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for textInputEditTextStartMileages and viewModel.startMil; the resulting change
     * marks bit 0x200.
     */
    private androidx.databinding.InverseBindingListener startMileagesTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.startMil.get()
            //         is viewModel.startMil.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEditTextStartMileages);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelStartMilJavaLangObjectNull = false;
            // viewModel.startMil != null
            boolean viewModelStartMilSetCallbackArg0JavaLangObjectNull = false;
            // viewModel
            com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;
            // viewModel.startMil
            androidx.databinding.ObservableField<java.lang.String> viewModelStartMil = null;



            viewModelStartMilJavaLangObjectNull = (viewModel) != (null);
            if (viewModelStartMilJavaLangObjectNull) {


                viewModelStartMil = viewModel.startMil;

                viewModelStartMilSetCallbackArg0JavaLangObjectNull = (viewModelStartMil) != (null);
                if (viewModelStartMilSetCallbackArg0JavaLangObjectNull) {




                    viewModelStartMil.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for textInputEditTextTo and viewModel.to; the resulting change marks bit 0x4,
     * the bit onChangeViewModelTo sets.
     */
    private androidx.databinding.InverseBindingListener toTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.to.get()
            //         is viewModel.to.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEditTextTo);
            // localize variables for thread safety
            // viewModel.to
            androidx.databinding.ObservableField<java.lang.String> viewModelTo = null;
            // viewModel.to != null
            boolean viewModelToSetCallbackArg0JavaLangObjectNull = false;
            // viewModel
            com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelToJavaLangObjectNull = false;



            viewModelToJavaLangObjectNull = (viewModel) != (null);
            if (viewModelToJavaLangObjectNull) {


                viewModelTo = viewModel.to;

                viewModelToSetCallbackArg0JavaLangObjectNull = (viewModelTo) != (null);
                if (viewModelToSetCallbackArg0JavaLangObjectNull) {




                    viewModelTo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits 0 to 18 follow the local field ids used in onFieldChange and updateRegistration. Bit 19
     * (0x80000) means rebind everything, including one-time setup. The initial value has every bit
     * set until the constructor's invalidateAll replaces it with 0x80000. Every write to this
     * field happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 27-slot array, finding slots 0 to 20 by their
     * binding tags and slots 21 to 26 through sViewsWithIds. The private constructor then casts
     * each slot into its typed field.
     */
    public FragmentDailyLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentDailyLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of observable slots this binding uses, matching local field ids 0 to 18
        // in onFieldChange. Each array slot is cast to the view type its parameter expects. If a
        // layout edit moves a view to another slot, this throws ClassCastException or binds the
        // wrong view.
        super(bindingComponent, root, 19
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[16]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[24]
            );
        // The tags existed so mapBindings could find each bound view. Once every view is held in a
        // field they are cleared, leaving the view tags free for other uses.
        this.buttonLogAdd.setTag(null);
        this.buttonSave.setTag(null);
        this.imageViewIcon.setTag(null);
        this.locationFromButton.setTag(null);
        this.locationToButton.setTag(null);
        // Slot 0 is the root CoordinatorLayout, kept in mboundView0 and cleared of its tag like
        // the other bound views.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.progressBarAdd.setTag(null);
        this.progressBarSave.setTag(null);
        this.recyclerViewDailyLog.setTag(null);
        this.swipeRefresh.setTag(null);
        this.textInputEditTextEndMileages.setTag(null);
        this.textInputEditTextFrom.setTag(null);
        this.textInputEditTextNote.setTag(null);
        this.textInputEditTextStartMileages.setTag(null);
        this.textInputEditTextStatus.setTag(null);
        this.textInputEditTextTo.setTag(null);
        this.textInputEditTime.setTag(null);
        this.textViewTitle.setTag(null);
        this.toolbar.setTag(null);
        this.viewInfoPanel.setTag(null);
        // Tags the root with this binding so the Data Binding library can look the binding up
        // again from the root view later.
        setRootTag(root);
        // listeners
        mTimeClickCallback = new com.evvitia.generated.callback.OnClickListener(this, 2);
        // The second argument is the source id passed back to this binding. Clicks use 1 for
        // status, 2 for time, 3 for add, 5 for from, 8 for to and 11 for save. Focus uses 4 for
        // from, 6 for start mileage, 7 for to, 9 for end mileage and 10 for note. Changing an id
        // needs the matching switch case changed too, or the event is silently ignored.
        mAddClickCallback = new com.evvitia.generated.callback.OnClickListener(this, 3);
        mStatusClickCallback = new com.evvitia.generated.callback.OnClickListener(this, 1);
        mNoteFocusCallback = new com.evvitia.generated.callback.OnFocusChangeListener(this, 10);
        mStartMilFocusCallback = new com.evvitia.generated.callback.OnFocusChangeListener(this, 6);
        mSaveClickCallback = new com.evvitia.generated.callback.OnClickListener(this, 11);
        mFromFocusCallback = new com.evvitia.generated.callback.OnFocusChangeListener(this, 4);
        mToClickCallback = new com.evvitia.generated.callback.OnClickListener(this, 8);
        mToFocusCallback = new com.evvitia.generated.callback.OnFocusChangeListener(this, 7);
        mEndMilFocusCallback = new com.evvitia.generated.callback.OnFocusChangeListener(this, 9);
        mFromClickCallback = new com.evvitia.generated.callback.OnClickListener(this, 5);
        // Called last, after every field and callback exists, because the first executeBindings
        // pass installs these callbacks and reads every view field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending field bits are dropped. Nothing is lost, because
        // 0x80000 is included in every mask that guards a view update in executeBindings, so the
        // pass refreshes every view.
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // Schedules executeBindings instead of running it immediately, so several invalidations
        // before the pass collapse into one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed, including a lone 0x80000 right after
        // invalidateAll. executeBindings zeroes the flags at its start, so this turns false once a
        // pass begins.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the only variable id this binding accepts, for its view model. Any other id leaves
        // all state untouched and returns false, so the caller can tell the variable belongs
        // elsewhere.
        if (26 == variableId) {
            setViewModel((com.evvitia.binding_version.daily_log.DailyLogFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel) {
        // Moves the observer at slot 16 from the old view model to the new one, so
        // onChangeViewModel hears only the current one; passing null just removes it. Bit 0x10000
        // is part of every mask in executeBindings except the lone 0x80000 setup block, so a new
        // view model refreshes every bound value and listener.
        updateRegistration(16, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Lets observers of this binding learn that the view model variable changed.
        // super.requestRebind then schedules the pass that re-reads every field from the new view
        // model.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id was assigned by an updateRegistration call, and id n maps to bit n:
        // 0 gives 0x1, 4 gives 0x10, 18 gives 0x40000. A true return asks the library to schedule
        // a rebind; an id outside 0 to 18 returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPanelInfoStateText((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 1 :
                return onChangeViewModelTextStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelConfigurationDailyLog((com.evvitia.binding_version.RecyclerConfiguration) object, fieldId);
            case 4 :
                return onChangeViewModelIsLoad((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsLoadNew((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelEndMil((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelSaveCreatedView((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelStartMil((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelIsEnableSave((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelScrollPosition((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelFrom((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelMenuValueCallback((androidx.databinding.ObservableField<com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback>) object, fieldId);
            case 14 :
                return onChangeViewModelTextTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelNote((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModel((com.evvitia.binding_version.daily_log.DailyLogFragmentVM) object, fieldId);
            case 17 :
                return onChangeViewModelPanelInfoState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelIsLoadSave((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPanelInfoStateText(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelPanelInfoStateText, int fieldId) {
        // ObservableField and ObservableBoolean report their own value changes with fieldId 0, so
        // only that id marks the bit. Any other property id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelTextStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTo(androidx.databinding.ObservableField<java.lang.String> ViewModelTo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfigurationDailyLog(com.evvitia.binding_version.RecyclerConfiguration ViewModelConfigurationDailyLog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 for isLoad feeds the progress bar, the list, the info panel and the visibility
     * rules for status, time and the add button.
     */
    private boolean onChangeViewModelIsLoad(androidx.databinding.ObservableBoolean ViewModelIsLoad, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadNew(androidx.databinding.ObservableBoolean ViewModelIsLoadNew, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndMil(androidx.databinding.ObservableField<java.lang.String> ViewModelEndMil, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(androidx.databinding.ObservableBoolean ViewModelIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 for saveCreatedView is part of masks 0x90110 and 0x90130, so one change re-derives
     * the status, time and add-button visibilities.
     */
    private boolean onChangeViewModelSaveCreatedView(androidx.databinding.ObservableBoolean ViewModelSaveCreatedView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartMil(androidx.databinding.ObservableField<java.lang.String> ViewModelStartMil, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnableSave(androidx.databinding.ObservableBoolean ViewModelIsEnableSave, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 re-runs setScrollTo on the list with the unboxed position, so each new
     * scrollPosition value scrolls the list again.
     */
    private boolean onChangeViewModelScrollPosition(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScrollPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFrom(androidx.databinding.ObservableField<java.lang.String> ViewModelFrom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMenuValueCallback(androidx.databinding.ObservableField<com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback> ViewModelMenuValueCallback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextTime(androidx.databinding.ObservableField<java.lang.String> ViewModelTextTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(androidx.databinding.ObservableField<java.lang.String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A fieldId 0 notice from the view model itself marks 0x10000, refreshing every section just
     * as setViewModel does. Notices for single property ids return false, because each bound
     * property is observed through its own field.
     */
    private boolean onChangeViewModel(com.evvitia.binding_version.daily_log.DailyLogFragmentVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPanelInfoState(androidx.databinding.ObservableBoolean ViewModelPanelInfoState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadSave(androidx.databinding.ObservableBoolean ViewModelIsLoadSave, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and zero the flags under the lock, then work on the local copy. A field that
        // changes during this pass sets a fresh bit in mDirtyFlags and gets its own pass instead
        // of being wiped. Bits above 19 are added only to this local copy, to carry conditional
        // results from one section to the next.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every section reads through this one local view model. When it is null, every value
        // falls back to null, false or 0, and updateRegistration with null drops the observers
        // left from the previous view model.
        com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;
        // viewModel.panelInfoStateText.get()
        android.text.SpannableString viewModelPanelInfoStateTextGet = null;
        OnRefreshListenerImpl viewModelRefreshListener = null;
        OnListenerTextChangedImpl viewModelInfoTextListener = null;
        OnClickListenerImpl viewModelNavigationClickListener = null;
        OnMenuItemClickListenerImpl viewModelMenuItemClickListener = null;
        // viewModel.textStatus.get()
        java.lang.String viewModelTextStatusGet = null;
        // viewModel.to.get()
        java.lang.String viewModelToGet = null;
        com.evvitia.binding_version.RecyclerConfiguration viewModelConfigurationDailyLog = null;
        androidx.databinding.ObservableBoolean viewModelIsLoad = null;
        // viewModel.isLoad.get()
        boolean viewModelIsLoadGet = false;
        // !viewModel.isLoad.get()
        boolean isLoadOneViewModelIsLoadReferenceFalse = false;
        androidx.databinding.ObservableBoolean viewModelIsLoadNew = null;
        // viewModel.isLoadNew.get()
        boolean viewModelIsLoadNewGet = false;
        // viewModel.endMil.get()
        java.lang.String viewModelEndMilGet = null;
        // viewModel.isRefreshing.get()
        boolean viewModelIsRefreshingGet = false;
        // viewModel.saveCreatedView.get()
        boolean viewModelSaveCreatedViewGet = false;
        // viewModel.startMil.get()
        java.lang.String viewModelStartMilGet = null;
        // viewModel.isEnableSave.get()
        boolean viewModelIsEnableSaveGet = false;
        // viewModel.scrollPosition.get(), unboxed
        int viewModelScrollPositionGetViewModelScrollPositionGet = 0;
        // viewModel.from.get()
        java.lang.String viewModelFromGet = null;
        // viewModel.menuValueCallback.get()
        com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback viewModelMenuValueCallbackGet = null;
        // viewModel.textTime.get()
        java.lang.String viewModelTextTimeGet = null;
        // viewModel.note.get()
        java.lang.String viewModelNoteGet = null;
        float imageViewIconRotation = 0;
        // viewModel.isLoadSave.get()
        boolean viewModelIsLoadSaveGet = false;
        int buttonSaveViewVisibility = 0;

        // 0xfffff covers bits 0 to 19. Each inner mask joins 0x80000 for a full rebind, 0x10000
        // for a new view model, and the bit of the field it reads. For example, 0x90004 is 0x80000
        // | 0x10000 | 0x4 for viewModel.to.
        if ((dirtyFlags & 0xfffffL) != 0) {
            if ((dirtyFlags & 0x90001L) != 0) {
                // read viewModel.panelInfoStateText
                androidx.databinding.ObservableField<android.text.SpannableString> viewModelPanelInfoStateText = (viewModel != null) ? viewModel.panelInfoStateText : null;

                // Registering on every read, rather than once, keeps slot 0 attached to whatever
                // ObservableField the current view model exposes. A field from a replaced view
                // model no longer triggers rebinds.
                updateRegistration(0, viewModelPanelInfoStateText);

                // read viewModel.panelInfoStateText.get()
                viewModelPanelInfoStateTextGet = (viewModelPanelInfoStateText != null) ? viewModelPanelInfoStateText.get() : null;
            }
            // The four delegating listeners depend only on which view model is set, so they are
            // rebuilt only on 0x80000 or 0x10000. With a null view model the locals stay null, and
            // the views later receive null listeners, clearing the old ones.
            if ((dirtyFlags & 0x90000L) != 0) {
                if (viewModel != null) {
                    // read viewModel::updateInfoText
                    viewModelInfoTextListener = (((mInfoTextListener == null) ? (mInfoTextListener = new OnListenerTextChangedImpl()) : mInfoTextListener).setValue(viewModel));
                    // read viewModel::onMenuItemClick
                    viewModelMenuItemClickListener = (((mMenuItemClickListener == null) ? (mMenuItemClickListener = new OnMenuItemClickListenerImpl()) : mMenuItemClickListener).setValue(viewModel));
                    // read viewModel::onNavigationIconClicked
                    viewModelNavigationClickListener = (((mNavigationClickListener == null) ? (mNavigationClickListener = new OnClickListenerImpl()) : mNavigationClickListener).setValue(viewModel));
                    // read viewModel::onRefresh
                    viewModelRefreshListener = (((mRefreshListener == null) ? (mRefreshListener = new OnRefreshListenerImpl()) : mRefreshListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x90002L) != 0) {
                // read viewModel.textStatus
                androidx.databinding.ObservableField<java.lang.String> viewModelTextStatus = (viewModel != null) ? viewModel.textStatus : null;

                updateRegistration(1, viewModelTextStatus);

                // read viewModel.textStatus.get()
                viewModelTextStatusGet = (viewModelTextStatus != null) ? viewModelTextStatus.get() : null;
            }
            if ((dirtyFlags & 0x90004L) != 0) {
                // read viewModel.to
                androidx.databinding.ObservableField<java.lang.String> viewModelTo = (viewModel != null) ? viewModel.to : null;

                updateRegistration(2, viewModelTo);

                // read viewModel.to.get()
                viewModelToGet = (viewModelTo != null) ? viewModelTo.get() : null;
            }
            // configurationDailyLog is itself an observable registered at slot 3, so a fieldId 0
            // notice from it re-runs configureRecyclerView with the same object.
            if ((dirtyFlags & 0x90008L) != 0) {
                // read viewModel.configurationDailyLog
                viewModelConfigurationDailyLog = (viewModel != null) ? viewModel.configurationDailyLog : null;

                updateRegistration(3, viewModelConfigurationDailyLog);

            }
            // The negation computed here drives the list and info panel. The status, time and
            // add-button rules may re-read isLoad in later sections, because this section is
            // skipped when only saveCreatedView or isLoadNew changed.
            if ((dirtyFlags & 0x90010L) != 0) {
                // read viewModel.isLoad
                viewModelIsLoad = (viewModel != null) ? viewModel.isLoad : null;

                updateRegistration(4, viewModelIsLoad);

                // read viewModel.isLoad.get()
                viewModelIsLoadGet = (viewModelIsLoad != null) ? viewModelIsLoad.get() : false;
                // read !viewModel.isLoad.get()
                isLoadOneViewModelIsLoadReferenceFalse = !viewModelIsLoadGet;
            }
            if ((dirtyFlags & 0x90020L) != 0) {
                // read viewModel.isLoadNew
                viewModelIsLoadNew = (viewModel != null) ? viewModel.isLoadNew : null;

                updateRegistration(5, viewModelIsLoadNew);

                // read viewModel.isLoadNew.get()
                viewModelIsLoadNewGet = (viewModelIsLoadNew != null) ? viewModelIsLoadNew.get() : false;
            }
            if ((dirtyFlags & 0x90040L) != 0) {
                // read viewModel.endMil
                androidx.databinding.ObservableField<java.lang.String> viewModelEndMil = (viewModel != null) ? viewModel.endMil : null;

                updateRegistration(6, viewModelEndMil);

                // read viewModel.endMil.get()
                viewModelEndMilGet = (viewModelEndMil != null) ? viewModelEndMil.get() : null;
            }
            if ((dirtyFlags & 0x90080L) != 0) {
                // read viewModel.isRefreshing
                androidx.databinding.ObservableBoolean viewModelIsRefreshing = (viewModel != null) ? viewModel.isRefreshing : null;

                updateRegistration(7, viewModelIsRefreshing);

                // read viewModel.isRefreshing.get()
                viewModelIsRefreshingGet = (viewModelIsRefreshing != null) ? viewModelIsRefreshing.get() : false;
            }
            // Mask 0x90130 covers saveCreatedView, isLoadNew and isLoad, because saveCreatedView
            // heads two conditionals that use those fields. One is saveCreatedView ? !isLoad :
            // false for status and time. The other is (saveCreatedView ? !isLoadNew : false) ?
            // !isLoad : false for the add button.
            if ((dirtyFlags & 0x90130L) != 0) {
                // read viewModel.saveCreatedView
                androidx.databinding.ObservableBoolean viewModelSaveCreatedView = (viewModel != null) ? viewModel.saveCreatedView : null;

                updateRegistration(8, viewModelSaveCreatedView);

                // read viewModel.saveCreatedView.get()
                viewModelSaveCreatedViewGet = (viewModelSaveCreatedView != null) ? viewModelSaveCreatedView.get() : false;
                // Bits 0x200000 and 0x20000000 record a true saveCreatedView and tell later
                // sections to read isLoad and isLoadNew. A false value sets the other bit, so
                // those reads are skipped, matching the short-circuit of the conditionals.
                // Example: with only isLoadNew changed (dirty 0x20), 0x90110 misses, 0x90130 hits,
                // and a true saveCreatedView sets 0x20000000.
                if ((dirtyFlags & 0x90110L) != 0) {
                    if (viewModelSaveCreatedViewGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x90130L) != 0) {
                    if (viewModelSaveCreatedViewGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x90200L) != 0) {
                // read viewModel.startMil
                androidx.databinding.ObservableField<java.lang.String> viewModelStartMil = (viewModel != null) ? viewModel.startMil : null;

                updateRegistration(9, viewModelStartMil);

                // read viewModel.startMil.get()
                viewModelStartMilGet = (viewModelStartMil != null) ? viewModelStartMil.get() : null;
            }
            if ((dirtyFlags & 0x90400L) != 0) {
                // read viewModel.isEnableSave
                androidx.databinding.ObservableBoolean viewModelIsEnableSave = (viewModel != null) ? viewModel.isEnableSave : null;

                updateRegistration(10, viewModelIsEnableSave);

                // read viewModel.isEnableSave.get()
                viewModelIsEnableSaveGet = (viewModelIsEnableSave != null) ? viewModelIsEnableSave.get() : false;
            }
            if ((dirtyFlags & 0x90800L) != 0) {
                // read viewModel.scrollPosition
                androidx.databinding.ObservableField<java.lang.Integer> viewModelScrollPosition = (viewModel != null) ? viewModel.scrollPosition : null;

                updateRegistration(11, viewModelScrollPosition);

                // read viewModel.scrollPosition.get() == null ? 0 : viewModel.scrollPosition.get()
                viewModelScrollPositionGetViewModelScrollPositionGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelScrollPosition != null) ? viewModelScrollPosition.get() : null);
            }
            if ((dirtyFlags & 0x91000L) != 0) {
                // read viewModel.from
                androidx.databinding.ObservableField<java.lang.String> viewModelFrom = (viewModel != null) ? viewModel.from : null;

                updateRegistration(12, viewModelFrom);

                // read viewModel.from.get()
                viewModelFromGet = (viewModelFrom != null) ? viewModelFrom.get() : null;
            }
            if ((dirtyFlags & 0x92000L) != 0) {
                // read viewModel.menuValueCallback
                androidx.databinding.ObservableField<com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback> viewModelMenuValueCallback = (viewModel != null) ? viewModel.menuValueCallback : null;

                updateRegistration(13, viewModelMenuValueCallback);

                // read viewModel.menuValueCallback.get()
                viewModelMenuValueCallbackGet = (viewModelMenuValueCallback != null) ? viewModelMenuValueCallback.get() : null;
            }
            if ((dirtyFlags & 0x94000L) != 0) {
                // read viewModel.textTime
                androidx.databinding.ObservableField<java.lang.String> viewModelTextTime = (viewModel != null) ? viewModel.textTime : null;

                updateRegistration(14, viewModelTextTime);

                // read viewModel.textTime.get()
                viewModelTextTimeGet = (viewModelTextTime != null) ? viewModelTextTime.get() : null;
            }
            if ((dirtyFlags & 0x98000L) != 0) {
                // read viewModel.note
                androidx.databinding.ObservableField<java.lang.String> viewModelNote = (viewModel != null) ? viewModel.note : null;

                updateRegistration(15, viewModelNote);

                // read viewModel.note.get()
                viewModelNoteGet = (viewModelNote != null) ? viewModelNote.get() : null;
            }
            if ((dirtyFlags & 0xb0000L) != 0) {
                // read viewModel.panelInfoState
                androidx.databinding.ObservableBoolean viewModelPanelInfoState = (viewModel != null) ? viewModel.panelInfoState : null;

                updateRegistration(17, viewModelPanelInfoState);

                // read viewModel.panelInfoState.get()
                boolean viewModelPanelInfoStateGet = (viewModelPanelInfoState != null) ? viewModelPanelInfoState.get() : false;
                if (viewModelPanelInfoStateGet) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
                // read viewModel.panelInfoState.get() ? 180 : 0
                imageViewIconRotation = viewModelPanelInfoStateGet ? 180 : 0;
            }
            if ((dirtyFlags & 0xd0000L) != 0) {
                // read viewModel.isLoadSave
                androidx.databinding.ObservableBoolean viewModelIsLoadSave = (viewModel != null) ? viewModel.isLoadSave : null;

                updateRegistration(18, viewModelIsLoadSave);

                // read viewModel.isLoadSave.get()
                viewModelIsLoadSaveGet = (viewModelIsLoadSave != null) ? viewModelIsLoadSave.get() : false;
                if (viewModelIsLoadSaveGet) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
                // read viewModel.isLoadSave.get() ? View.INVISIBLE : View.VISIBLE
                buttonSaveViewVisibility = viewModelIsLoadSaveGet ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
        }
        // Reached when saveCreatedView is true and either isLoad or saveCreatedView changed. It
        // reads isLoad even when the isLoad section was skipped: for dirty 0x100, mask 0x90010
        // misses but 0x90110 hits.
        if ((dirtyFlags & 0x200000L) != 0) {
            // read viewModel.isLoad
            viewModelIsLoad = (viewModel != null) ? viewModel.isLoad : null;

            updateRegistration(4, viewModelIsLoad);

            // read viewModel.isLoad.get()
            viewModelIsLoadGet = (viewModelIsLoad != null) ? viewModelIsLoad.get() : false;
            // read !viewModel.isLoad.get()
            isLoadOneViewModelIsLoadReferenceFalse = !viewModelIsLoadGet;
        }
        // !viewModel.isLoadNew.get()
        boolean isLoadNewOneViewModelIsLoadNewReferenceFalse = false;
        // Reached only when saveCreatedView is true. It supplies !isLoadNew for the add-button
        // rule, which otherwise stays at its default false.
        if ((dirtyFlags & 0x20000000L) != 0) {
            // read viewModel.isLoadNew
            viewModelIsLoadNew = (viewModel != null) ? viewModel.isLoadNew : null;

            updateRegistration(5, viewModelIsLoadNew);

            // read viewModel.isLoadNew.get()
            viewModelIsLoadNewGet = (viewModelIsLoadNew != null) ? viewModelIsLoadNew.get() : false;
            // read !viewModel.isLoadNew.get()
            isLoadNewOneViewModelIsLoadNewReferenceFalse = !viewModelIsLoadNewGet;
        }
        // viewModel.saveCreatedView.get() ? !viewModel.isLoad.get() : false
        boolean viewModelSaveCreatedViewGetIsLoadOneViewModelIsLoadReferenceFalse = false;
        if ((dirtyFlags & 0x90110L) != 0) {
            viewModelSaveCreatedViewGetIsLoadOneViewModelIsLoadReferenceFalse = viewModelSaveCreatedViewGet ? isLoadOneViewModelIsLoadReferenceFalse : false;
        }
        // viewModel.saveCreatedView.get() ? !viewModel.isLoadNew.get() : false
        boolean viewModelSaveCreatedViewGetIsLoadNewOneViewModelIsLoadNewReferenceFalse = false;
        if ((dirtyFlags & 0x90130L) != 0) {
            viewModelSaveCreatedViewGetIsLoadNewOneViewModelIsLoadNewReferenceFalse = viewModelSaveCreatedViewGet ? isLoadNewOneViewModelIsLoadNewReferenceFalse : false;
            // First step of the add-button rule. A true result sets 0x800000, asking the next
            // section to read isLoad. With saveCreatedView true and isLoadNew false the result is
            // true and isLoad decides; with isLoadNew true the result is already false and isLoad
            // is not read.
            if (viewModelSaveCreatedViewGetIsLoadNewOneViewModelIsLoadNewReferenceFalse) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            // read viewModel.isLoad
            viewModelIsLoad = (viewModel != null) ? viewModel.isLoad : null;

            updateRegistration(4, viewModelIsLoad);

            // read viewModel.isLoad.get()
            viewModelIsLoadGet = (viewModelIsLoad != null) ? viewModelIsLoad.get() : false;
            // read !viewModel.isLoad.get()
            isLoadOneViewModelIsLoadReferenceFalse = !viewModelIsLoadGet;
        }
        int buttonLogAddViewVisibility = 0;
        // Traced: saveCreatedView true, isLoadNew false and isLoad false give VISIBLE.
        // saveCreatedView false, isLoadNew true or isLoad true each give INVISIBLE, which keeps
        // the button's space in the layout.
        if ((dirtyFlags & 0x90130L) != 0) {
            // the add button shows only for a created view that is neither adding nor loading
            boolean buttonLogAddVisible = viewModelSaveCreatedViewGetIsLoadNewOneViewModelIsLoadNewReferenceFalse ? isLoadOneViewModelIsLoadReferenceFalse : false;
            if (buttonLogAddVisible) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
            buttonLogAddViewVisibility = buttonLogAddVisible ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }

        // Runs only when 0x80000 is set, on the first pass and after invalidateAll. A view-model
        // change alone does not reach here, and needs not, since the callbacks and inverse
        // listeners read mViewModel when they fire.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.buttonLogAdd.setOnClickListener(mAddClickCallback);
            this.buttonSave.setOnClickListener(mSaveClickCallback);
            this.locationFromButton.setOnClickListener(mFromClickCallback);
            this.locationToButton.setOnClickListener(mToClickCallback);
            com.evvitia.binding_version.BindingAdapters.setColorScheme(this.swipeRefresh, this.swipeRefresh.getResources().getIntArray(R.array.refreshColors));
            com.evvitia.binding_version.BindingAdapters.setFocusListener(this.textInputEditTextEndMileages, mEndMilFocusCallback);
            // The watcher has only the inverse listener. Each edit of the end mileage field
            // therefore calls endMileagesTextListener, which writes the text back into
            // viewModel.endMil.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputEditTextEndMileages, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, endMileagesTextListener);
            // The literal arguments pass to setCapsAndMaxSize as given, each with false: 6 for
            // both mileage fields, 128 for from and to, and 1000 for the note.
            com.evvitia.binding_version.BindingAdapters.setCapsAndMaxSize(this.textInputEditTextEndMileages, 6, false);
            com.evvitia.binding_version.BindingAdapters.setFocusListener(this.textInputEditTextFrom, mFromFocusCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputEditTextFrom, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fromTextListener);
            com.evvitia.binding_version.BindingAdapters.setCapsAndMaxSize(this.textInputEditTextFrom, 128, false);
            com.evvitia.binding_version.BindingAdapters.setFocusListener(this.textInputEditTextNote, mNoteFocusCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputEditTextNote, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, noteTextListener);
            com.evvitia.binding_version.BindingAdapters.setCapsAndMaxSize(this.textInputEditTextNote, 1000, false);
            com.evvitia.binding_version.BindingAdapters.setFocusListener(this.textInputEditTextStartMileages, mStartMilFocusCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputEditTextStartMileages, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, startMileagesTextListener);
            com.evvitia.binding_version.BindingAdapters.setCapsAndMaxSize(this.textInputEditTextStartMileages, 6, false);
            // Status and time take clicks rather than focus listeners. Callbacks 1 and 2 call
            // openDialogStatus and openDialogDate on the view model.
            this.textInputEditTextStatus.setOnClickListener(mStatusClickCallback);
            com.evvitia.binding_version.BindingAdapters.setFocusListener(this.textInputEditTextTo, mToFocusCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputEditTextTo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, toTextListener);
            com.evvitia.binding_version.BindingAdapters.setCapsAndMaxSize(this.textInputEditTextTo, 128, false);
            this.textInputEditTime.setOnClickListener(mTimeClickCallback);
            com.evvitia.binding_version.BindingAdapters.setMenu(this.toolbar, 9);
        }
        if ((dirtyFlags & 0x90130L) != 0) {
            // The value and this write share mask 0x90130, so a pass that skipped the computation
            // also skips the write. Otherwise the default 0, which is View.VISIBLE, would show the
            // button.
            this.buttonLogAdd.setVisibility(buttonLogAddViewVisibility);
        }
        if ((dirtyFlags & 0x90400L) != 0) {
            // A false isEnableSave, or no view model, disables the save button.
            this.buttonSave.setEnabled(viewModelIsEnableSaveGet);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            this.buttonSave.setVisibility(buttonSaveViewVisibility);
            this.progressBarSave.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelIsLoadSaveGet));
        }
        if ((dirtyFlags & 0xb0000L) != 0) {
            // View.setRotation exists from API 11 on, so older builds leave the icon unrotated.
            if(getBuildSdkInt() >= 11) {
                this.imageViewIcon.setRotation(imageViewIconRotation);
            }
        }
        // The progress bar gets isLoad while the list and info panel get its negation, so they
        // receive opposite values from convertBooleanToVisibility.
        if ((dirtyFlags & 0x90010L) != 0) {
            this.progressBar.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelIsLoadGet));
            this.recyclerViewDailyLog.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(isLoadOneViewModelIsLoadReferenceFalse));
            this.viewInfoPanel.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(isLoadOneViewModelIsLoadReferenceFalse));
        }
        if ((dirtyFlags & 0x90020L) != 0) {
            this.progressBarAdd.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelIsLoadNewGet));
        }
        if ((dirtyFlags & 0x90008L) != 0) {
            // With no view model, a null configuration is passed to configureRecyclerView as is.
            com.evvitia.binding_version.BindingAdapters.configureRecyclerView(this.recyclerViewDailyLog, viewModelConfigurationDailyLog);
        }
        if ((dirtyFlags & 0x90800L) != 0) {
            com.evvitia.binding_version.BindingAdapters.setScrollTo(this.recyclerViewDailyLog, viewModelScrollPositionGetViewModelScrollPositionGet);
        }
        if ((dirtyFlags & 0x90080L) != 0) {
            com.evvitia.binding_version.BindingAdapters.setIsRefreshing(this.swipeRefresh, viewModelIsRefreshingGet);
        }
        if ((dirtyFlags & 0x90000L) != 0) {
            // These views receive the delegating listeners built earlier in this pass, or null
            // when no view model is set. All five text fields share one OnListenerTextChangedImpl
            // that calls updateInfoText.
            this.swipeRefresh.setOnRefreshListener(viewModelRefreshListener);
            com.evvitia.binding_version.BindingAdapters.setEditTextListener(this.textInputEditTextEndMileages, viewModelInfoTextListener);
            com.evvitia.binding_version.BindingAdapters.setEditTextListener(this.textInputEditTextFrom, viewModelInfoTextListener);
            com.evvitia.binding_version.BindingAdapters.setEditTextListener(this.textInputEditTextNote, viewModelInfoTextListener);
            com.evvitia.binding_version.BindingAdapters.setEditTextListener(this.textInputEditTextStartMileages, viewModelInfoTextListener);
            com.evvitia.binding_version.BindingAdapters.setEditTextListener(this.textInputEditTextTo, viewModelInfoTextListener);
            this.toolbar.setNavigationOnClickListener(viewModelNavigationClickListener);
            this.toolbar.setOnMenuItemClickListener(viewModelMenuItemClickListener);
        }
        if ((dirtyFlags & 0x90040L) != 0) {
            // The inverse round trip ends here: after a typed edit reaches endMil, the next pass
            // writes that same text back to the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditTextEndMileages, viewModelEndMilGet);
        }
        if ((dirtyFlags & 0x91000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditTextFrom, viewModelFromGet);
        }
        if ((dirtyFlags & 0x98000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditTextNote, viewModelNoteGet);
        }
        if ((dirtyFlags & 0x90200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditTextStartMileages, viewModelStartMilGet);
        }
        if ((dirtyFlags & 0x90002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditTextStatus, viewModelTextStatusGet);
        }
        if ((dirtyFlags & 0x90110L) != 0) {
            // Status and time share the value saveCreatedView ? !isLoad : false, so they always
            // show or hide together.
            this.textInputEditTextStatus.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelSaveCreatedViewGetIsLoadOneViewModelIsLoadReferenceFalse));
            this.textInputEditTime.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelSaveCreatedViewGetIsLoadOneViewModelIsLoadReferenceFalse));
        }
        if ((dirtyFlags & 0x90004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditTextTo, viewModelToGet);
        }
        if ((dirtyFlags & 0x94000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditTime, viewModelTextTimeGet);
        }
        if ((dirtyFlags & 0x90001L) != 0) {
            // A null SpannableString, from a missing field or view model, is passed straight to
            // setText.
            this.textViewTitle.setText(viewModelPanelInfoStateTextGet);
        }
        if ((dirtyFlags & 0x92000L) != 0) {
            // menuValueCallback updates reach the toolbar on their own bit, 0x2000. This is
            // separate from the one-time setMenu call in the setup block.
            com.evvitia.binding_version.BindingAdapters.setMenuCallback(this.toolbar, viewModelMenuValueCallbackGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener built with that id in the constructor. Ids 4, 6, 7, 9
        // and 10 belong to focus callbacks and match no case here. Each case reads mViewModel at
        // click time, so clicks after setViewModel(null) do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 1 belongs to textInputEditTextStatus.
                    viewModel.openDialogStatus();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 2 belongs to textInputEditTime.
                    viewModel.openDialogDate();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 3 belongs to buttonLogAdd, whose visibility follows the add-button
                    // rule computed in executeBindings.
                    viewModel.createEvent();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 5 belongs to locationFromButton; id 8 below belongs to
                    // locationToButton.
                    viewModel.setFromByLocation();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setToByLocation();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 11 belongs to buttonSave, whose enabled state comes from
                    // isEnableSave and whose visibility comes from isLoadSave.
                    viewModel.editDailyLog();
                }
                break;
            }
        }
    }
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // All five focus ids call the same view model method, forwarding the view and the focus
        // flag unchanged. Click ids match no case here and are ignored.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFocusChange(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFocusChange(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFocusChange(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFocusChange(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.evvitia.binding_version.daily_log.DailyLogFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFocusChange(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }

    /**
     * Holds the toolbar navigation click target. setValue returns null for a null view model, so
     * the toolbar gets no listener instead of one pointing at nothing. onClick relies on that and
     * calls the view model without a check.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evvitia.binding_version.daily_log.DailyLogFragmentVM value;
        public OnClickListenerImpl setValue(com.evvitia.binding_version.daily_log.DailyLogFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNavigationIconClicked(arg0); 
        }
    }
    /**
     * Shared by all five text fields through setEditTextListener. Every text change of any of them
     * calls updateInfoText on the current view model.
     */
    public static class OnListenerTextChangedImpl implements com.evvitia.OnListenerTextChanged{
        private com.evvitia.binding_version.daily_log.DailyLogFragmentVM value;
        public OnListenerTextChangedImpl setValue(com.evvitia.binding_version.daily_log.DailyLogFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged() {
            this.value.updateInfoText(); 
        }
    }
    /**
     * Returns the view model's answer unchanged, so onMenuItemClick in the view model decides
     * whether the toolbar treats the menu click as handled.
     */
    public static class OnMenuItemClickListenerImpl implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener{
        private com.evvitia.binding_version.daily_log.DailyLogFragmentVM value;
        public OnMenuItemClickListenerImpl setValue(com.evvitia.binding_version.daily_log.DailyLogFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onMenuItemClick(android.view.MenuItem arg0) {
            return this.value.onMenuItemClick(arg0); 
        }
    }
    /**
     * Installed on swipeRefresh on each full or view-model rebind. A pull forwards to the view
     * model's onRefresh, whose isRefreshing field then drives setIsRefreshing.
     */
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        private com.evvitia.binding_version.daily_log.DailyLogFragmentVM value;
        public OnRefreshListenerImpl setValue(com.evvitia.binding_version.daily_log.DailyLogFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.value.onRefresh(); 
        }
    }
}
