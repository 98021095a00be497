/*
 * Binds a profile screen's views to a ProfileFragmentVM. The view model's observable fields drive
 * view visibility, the GPS switch, the toolbar menu, the navigation icon and the profile picture,
 * and clicks are routed back to view-model methods. Each observable is registered under a local
 * field id from 0 to 9. A change arrives in onFieldChange, which sets that id's bit in
 * mDirtyFlags; the next executeBindings pass then snapshots and clears the flags and rereads and
 * reapplies only the values whose masks intersect them. Bit 0x400 means a full refresh and is set
 * only by invalidateAll, which the constructor calls last. The three included layouts (view, edit
 * and loading) are invalidated, given the lifecycle owner and executed together with this binding.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.evvitia.R;
import com.evvitia.binding_version.profile.ProfileFragmentVM;

/**
 * Implements the click-callback listener so that the five numbered click callbacks created in the
 * constructor all land in _internalCallbackOnClick.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    /**
     * Describes which slots hold included layouts. Slot 0 (the root) includes the loading layout
     * at bindings index 11, and slot 2 includes the view and edit layouts at indices 9 and 10. The
     * size 14 matches the array length that mapBindings fills.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"loading_state_layout"}, new int[]{11},
                new int[]{R.layout.loading_state_layout});
        sIncludes.setIncludes(2, new String[]{"profile_view_layout", "profile_edit_layout"}, new int[]{9, 10},
                new int[]{R.layout.profile_view_layout, R.layout.profile_edit_layout});
        // Views that are found only by id, with no binding expressions; the two guidelines land at
        // indices 12 and 13 and are passed straight to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStart, 12);
        sViewsWithIds.put(R.id.guidelineEnd, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.evvitia.databinding.LoadingStateLayoutBinding mboundView01;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // variables
    private final android.view.View.OnClickListener mCallback50;
    /**
     * These callbacks carry ids 1 to 5, and each id maps to one view and one view-model call in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback51;
    private final android.view.View.OnClickListener mCallback49;
    private final android.view.View.OnClickListener mCallback52;
    /**
     * Listener wrappers are created once and reused; each pass that rebuilds listeners points them
     * at the current view model through setValue instead of allocating new ones.
     */
    private OnCheckedChangeListenerImpl mViewModelOnGpsSwitcherCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnMenuItemClickListenerImpl mViewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener;
    private OnClickListenerImpl mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener;
    /**
     * Passed to CompoundButtonBindingAdapter.setListeners together with the view model's own
     * checked-change listener, so a user toggle fires both. Writing isGpsEnabled notifies field 1,
     * which schedules a pass that sets the switch to the state it already has.
     */
    private androidx.databinding.InverseBindingListener gpsSwitcherandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the switch state back into viewModel.isGpsEnabled
            boolean isChecked = gpsSwitcher.isChecked();
            // viewModel
            ProfileFragmentVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isGpsEnabled
            androidx.databinding.ObservableBoolean viewModelIsGpsEnabled = null;
            // viewModel.isGpsEnabled != null
            boolean viewModelIsGpsEnabledJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // If either the view model or its isGpsEnabled field is null, the user's toggle is not
            // written anywhere.
            if (viewModelJavaLangObjectNull) {




                viewModelIsGpsEnabled = viewModel.isGpsEnabled;

                viewModelIsGpsEnabledJavaLangObjectNull = (viewModelIsGpsEnabled) != (null);
                if (viewModelIsGpsEnabledJavaLangObjectNull) {




                    viewModelIsGpsEnabled.set(((boolean) (isChecked)));
                }
            }
        }
    };
    
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces this with 0x400. Bits 0x1 to 0x200 are 1 << local field id for ids 0
     * to 9, and 0x400 is the full-refresh bit.
     */
    private long mDirtyFlags = -1L;
    
    /**
     * mapBindings walks the root view and fills a 14-slot array with views and included bindings
     * at the indices declared in sIncludes and sViewsWithIds.
     */
    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable ids and matches cases 0 to 9 in onFieldChange. Each
        // array index cast here must agree with the mapping, or the cast throws.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageButton) bindings[4]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[3]
            , (com.evvitia.databinding.ProfileEditLayoutBinding) bindings[10]
            , (com.evvitia.databinding.ProfileViewLayoutBinding) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Tags that were used to locate the bound views are cleared once mapping has finished.
        this.buttonChangePassword.setTag(null);
        this.buttonHelp.setTag(null);
        this.buttonLogout.setTag(null);
        this.gpsSwitcher.setTag(null);
        this.imageViewAddPhoto.setTag(null);
        this.imageViewProfile.setTag(null);
        // Marks the included view and edit bindings as contained in this one.
        setContainedBinding(this.layoutEdit);
        setContainedBinding(this.layoutView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.evvitia.databinding.LoadingStateLayoutBinding) bindings[11];
        setContainedBinding(this.mboundView01);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar.setTag(null);
        // Attaches this binding to the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback50 = new com.evvitia.generated.callback.OnClickListener(this, 3);
        mCallback48 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        mCallback51 = new com.evvitia.generated.callback.OnClickListener(this, 4);
        mCallback49 = new com.evvitia.generated.callback.OnClickListener(this, 2);
        mCallback52 = new com.evvitia.generated.callback.OnClickListener(this, 5);
        // Runs last, so every field above is assigned before the first pass is scheduled.
        invalidateAll();
    }

    /**
     * Assigns 0x400 rather than ORing it, which drops any pending change bits. This is harmless
     * because 0x400 is part of every mask that reads a view-model value, so the next pass rereads
     * all of them. The included layouts are invalidated before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        layoutView.invalidateAll();
        layoutEdit.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flags are nonzero or if any included binding has
     * pending bindings; the own flags are read under the same lock that writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutView.hasPendingBindings()) {
            return true;
        }
        if (layoutEdit.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 64 is accepted. Any other id returns false and changes nothing, and a value
     * of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 64 is the binding id of the viewModel variable
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.profile.ProfileFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering at local id 9 first means property changes on the view model itself arrive in
     * onChangeViewModel. Bit 0x200 is part of every read mask, so the next pass rereads every
     * field from the new model. With null, every read falls back to false, 0 or null.
     */
    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.profile.ProfileFragmentVM ViewModel) {
        updateRegistration(9, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that the viewModel property changed, then schedules the
        // pass.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * Passed on to each included binding so that they observe with the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutView.setLifecycleOwner(lifecycleOwner);
        layoutEdit.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on the local id given to updateRegistration, and each cast relies on that id
     * always being registered with the same type. The return value says whether the change marked
     * anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPROFILEMENULAYOUT((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelIsGpsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLayoutView((com.evvitia.databinding.ProfileViewLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsGpsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeLayoutEdit((com.evvitia.databinding.ProfileEditLayoutBinding) object, fieldId);
            case 6 :
                return onChangeViewModelProfile((androidx.databinding.ObservableField<com.evvitia.models.Profile>) object, fieldId);
            case 7 :
                return onChangeViewModelMenuValueCallback((androidx.databinding.ObservableField<com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback>) object, fieldId);
            case 8 :
                return onChangeViewModelIsEdit((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModel((com.evvitia.binding_version.profile.ProfileFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0, an observable's whole-value change, by setting
     * bit 1 << localFieldId. Any other field id returns false and schedules nothing. Example:
     * isEdit at id 8 sets 0x100.
     */
    private boolean onChangeViewModelPROFILEMENULAYOUT(androidx.databinding.ObservableInt ViewModelPROFILEMENULAYOUT, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGpsEnabled(androidx.databinding.ObservableBoolean ViewModelIsGpsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is tested by no mask in executeBindings; it only keeps mDirtyFlags nonzero until the
     * next pass clears it, and the included layout rebinds itself through executeBindingsOn.
     */
    private boolean onChangeLayoutView(com.evvitia.databinding.ProfileViewLayoutBinding LayoutView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGpsVisible(androidx.databinding.ObservableBoolean ViewModelIsGpsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like 0x4, bit 0x20 is part of no read mask in executeBindings.
     */
    private boolean onChangeLayoutEdit(com.evvitia.databinding.ProfileEditLayoutBinding LayoutEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfile(androidx.databinding.ObservableField<com.evvitia.models.Profile> ViewModelProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMenuValueCallback(androidx.databinding.ObservableField<com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback> ViewModelMenuValueCallback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEdit(androidx.databinding.ObservableBoolean ViewModelIsEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit as setViewModel, so a change on the view model object itself causes every
     * field to be reread.
     */
    private boolean onChangeViewModel(com.evvitia.binding_version.profile.ProfileFragmentVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, so a change that arrives during the pass
     * sets new bits and triggers another pass instead of being lost. Each view-model value whose
     * mask intersects the bits is then read, and its observable is re-registered. Higher local
     * bits, from 0x800 to 0x400000, record which branch of a condition was taken. Views are
     * updated last, group by group.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int profileMenuLayouttoolbarMenuViewModelPROFILEMENULAYOUTGet = 0;
        boolean viewModelIsGpsEnabledGet = false;
        com.evvitia.binding_version.profile.ProfileFragmentVM viewModel = mViewModel;
        boolean viewModelIsLoadingGet = false;
        boolean viewModelIsEditGet = false;
        boolean viewModelIsEditGetBooleanFalse = false;
        com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback viewModelMenuValueCallbackGet = null;
        androidx.databinding.ObservableField<com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback> viewModelMenuValueCallback = null;
        androidx.databinding.ObservableField<com.evvitia.models.Profile> viewModelProfile = null;
        boolean viewModelIsLoadingGetBooleanFalse = false;
        androidx.databinding.ObservableBoolean viewModelIsGpsEnabled = null;
        androidx.databinding.ObservableInt ViewModelPROFILEMENULAYOUT = null;
        java.lang.String viewModelProfileGetPicture = null;
        boolean viewModelIsGpsVisibleGet = false;
        android.graphics.drawable.Drawable toolbarEditVisibleToolbarNavigationIconAndroidxAppcompatContentResAppCompatResourcesGetDrawableToolbarContextToolbarNavigationIconDrawableResIcCancel = null;
        androidx.databinding.ObservableBoolean viewModelIsEdit = null;
        com.evvitia.models.Profile viewModelProfileGet = null;
        androidx.databinding.ObservableBoolean viewModelIsGpsVisible = null;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        OnCheckedChangeListenerImpl viewModelOnGpsSwitcherCheckedChangedListener = null;
        OnMenuItemClickListenerImpl viewModelOnMenuItemClickListener = null;
        OnClickListenerImpl viewModelOnNavigationIconClickedListener = null;
        boolean buttonsVisible = false;
        boolean imageViewAddPhotoVisible = false;
        boolean layoutEditVisible = false;
        boolean layoutViewVisible = false;
        boolean gpsSwitcherVisible = false;

        // 0x7db covers every input bit except 0x4 and 0x20, the included layouts, because those
        // need no value reads here.
        if ((dirtyFlags & 0x7dbL) != 0) {

            // 0x601 means full refresh, view model or PROFILE_MENU_LAYOUT changed. The menu
            // resource id stays 0 when the model or the field is null.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.PROFILE_MENU_LAYOUT
                        ViewModelPROFILEMENULAYOUT = viewModel.PROFILE_MENU_LAYOUT;
                    }
                    // Re-registering on every read moves observation to whichever ObservableInt
                    // the current model holds; passing null stops observing the previous one.
                    updateRegistration(0, ViewModelPROFILEMENULAYOUT);


                    if (ViewModelPROFILEMENULAYOUT != null) {
                        // read viewModel.PROFILE_MENU_LAYOUT.get()
                        profileMenuLayouttoolbarMenuViewModelPROFILEMENULAYOUTGet = ViewModelPROFILEMENULAYOUT.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isGpsEnabled
                        viewModelIsGpsEnabled = viewModel.isGpsEnabled;
                    }
                    updateRegistration(1, viewModelIsGpsEnabled);


                    if (viewModelIsGpsEnabled != null) {
                        // read viewModel.isGpsEnabled.get()
                        viewModelIsGpsEnabledGet = viewModelIsGpsEnabled.get();
                    }
            }
            // The listeners depend only on the model reference, so they are rebuilt on a full
            // refresh or a model change and not on field changes. With a null model all three stay
            // null, and the toolbar listeners are cleared further down.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read (viewModel::onGpsSwitcherCheckedChanged)
                        viewModelOnGpsSwitcherCheckedChangedListener = ((mViewModelOnGpsSwitcherCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelOnGpsSwitcherCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelOnGpsSwitcherCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModel);
                        // read (viewModel::onMenuItemClick)
                        viewModelOnMenuItemClickListener = ((mViewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener == null) ? (mViewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener = new OnMenuItemClickListenerImpl()) : mViewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener).setValue(viewModel);
                        // read (viewModel::onNavigationIconClicked)
                        viewModelOnNavigationIconClickedListener = ((mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener).setValue(viewModel);
                    }
            }
            // 0x718 also includes isGpsVisible (0x10), because the switch's visibility needs
            // !isLoading as well, so isLoading is reread.
            if ((dirtyFlags & 0x718L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(3, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
                    // read !viewModel.isLoading.get()
                    viewModelIsLoadingGetBooleanFalse = !viewModelIsLoadingGet;


                    if ((dirtyFlags & 0x708L) != 0) {
                        if(viewModelIsLoadingGetBooleanFalse) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    // marks whether viewModel.isGpsVisible has to be read
                    if ((dirtyFlags & 0x618L) != 0) {
                        // 0x100000 is set only when not loading, and it gates the isGpsVisible
                        // read below. Example: with isLoading true, 0x80000 is set instead,
                        // isGpsVisible is not read, and the switch stays hidden.
                        if(viewModelIsLoadingGetBooleanFalse) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
            }
            // The picture stays null if the model, the profile field or the Profile itself is
            // null; the image adapter then gets null along with the placeholder.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profile
                        viewModelProfile = viewModel.profile;
                    }
                    updateRegistration(6, viewModelProfile);


                    if (viewModelProfile != null) {
                        // read viewModel.profile.get()
                        viewModelProfileGet = viewModelProfile.get();
                    }


                    if (viewModelProfileGet != null) {
                        // read viewModel.profile.get().getPicture()
                        viewModelProfileGetPicture = viewModelProfileGet.getPicture();
                    }
            }
            // 0x680 means full refresh, model or menuValueCallback changed; the callback stays
            // null if either of those references is null.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.menuValueCallback
                        viewModelMenuValueCallback = viewModel.menuValueCallback;
                    }
                    updateRegistration(7, viewModelMenuValueCallback);


                    if (viewModelMenuValueCallback != null) {
                        // read viewModel.menuValueCallback.get()
                        viewModelMenuValueCallbackGet = viewModelMenuValueCallback.get();
                    }
            }
            // 0x708 reads isEdit when either isEdit or isLoading changed, because the visibility
            // combinations below need both values.
            if ((dirtyFlags & 0x708L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEdit
                        viewModelIsEdit = viewModel.isEdit;
                    }
                    updateRegistration(8, viewModelIsEdit);


                    if (viewModelIsEdit != null) {
                        // read viewModel.isEdit.get()
                        viewModelIsEditGet = viewModelIsEdit.get();
                    }


                    if ((dirtyFlags & 0x700L) != 0) {
                        if(viewModelIsEditGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    if ((dirtyFlags & 0x708L) != 0) {
                        if(viewModelIsEditGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }

                // ic_cancel is loaded only in edit mode. Otherwise the drawable stays null, and
                // the toolbar's navigation icon is removed at the 0x700 step.
                if (((dirtyFlags & 0x700L) != 0) && viewModelIsEditGet) {
                        // read AppCompatResources.getDrawable(toolbar.getContext(), R.drawable.ic_cancel)
                        toolbarEditVisibleToolbarNavigationIconAndroidxAppcompatContentResAppCompatResourcesGetDrawableToolbarContextToolbarNavigationIconDrawableResIcCancel = androidx.appcompat.content.res.AppCompatResources.getDrawable(toolbar.getContext(), R.drawable.ic_cancel);
                }


                    // read !viewModel.isEdit.get()
                    viewModelIsEditGetBooleanFalse = !viewModelIsEditGet;
                    if ((dirtyFlags & 0x708L) != 0) {
                        if(viewModelIsEditGetBooleanFalse) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
            }
        }
        // Each conditional gives false when its first operand is false. Example: isLoading false
        // and isEdit true gives buttons false, edit layout true, add-photo true and view layout
        // false; isLoading true hides all four.
        if ((dirtyFlags & 0x708L) != 0) {

                // read !viewModel.isLoading.get() && !viewModel.isEdit.get()
                buttonsVisible = viewModelIsLoadingGetBooleanFalse ? viewModelIsEditGetBooleanFalse : false;
                // read viewModel.isEdit.get() && !viewModel.isLoading.get()
                layoutEditVisible = viewModelIsEditGet ? viewModelIsLoadingGetBooleanFalse : false;
                // Same value as layoutEditVisible, which is !isLoading && isEdit.
                imageViewAddPhotoVisible = viewModelIsLoadingGetBooleanFalse ? viewModelIsEditGet : false;
                // read !viewModel.isEdit.get() && !viewModel.isLoading.get()
                layoutViewVisible = viewModelIsEditGetBooleanFalse ? viewModelIsLoadingGetBooleanFalse : false;
        }
        // Reached only when not loading; with loading true, isGpsVisible is neither read nor
        // re-registered in this pass.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isGpsVisible
                    viewModelIsGpsVisible = viewModel.isGpsVisible;
                }
                updateRegistration(4, viewModelIsGpsVisible);


                if (viewModelIsGpsVisible != null) {
                    // read viewModel.isGpsVisible.get()
                    viewModelIsGpsVisibleGet = viewModelIsGpsVisible.get();
                }
        }
        // gpsSwitcherVisible stays false while loading, so the switch is hidden whatever
        // isGpsVisible holds.
        if (((dirtyFlags & 0x618L) != 0) && viewModelIsLoadingGetBooleanFalse) {
            // read !viewModel.isLoading.get() && viewModel.isGpsVisible.get()
            gpsSwitcherVisible = viewModelIsGpsVisibleGet;
        }
        // Click callbacks are set only on a full refresh: they read mViewModel at click time, so a
        // model change needs no rebinding.
        if ((dirtyFlags & 0x400L) != 0) {

            this.buttonChangePassword.setOnClickListener(mCallback50);
            this.buttonHelp.setOnClickListener(mCallback51);
            this.buttonLogout.setOnClickListener(mCallback52);
            this.imageViewAddPhoto.setOnClickListener(mCallback49);
            this.imageViewProfile.setOnClickListener(mCallback48);
        }
        if ((dirtyFlags & 0x708L) != 0) {

            // One flag drives all three buttons, so they are always shown or hidden together.
            this.buttonChangePassword.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(buttonsVisible));
            this.buttonHelp.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(buttonsVisible));
            this.buttonLogout.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(buttonsVisible));
            this.imageViewAddPhoto.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(imageViewAddPhotoVisible));
            this.layoutEdit.setVisible(layoutEditVisible);
            this.layoutView.setVisible(layoutViewVisible);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Pushes isGpsEnabled into the switch; the value is false when the model or the field
            // is null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.gpsSwitcher, viewModelIsGpsEnabledGet);
        }
        if ((dirtyFlags & 0x618L) != 0) {

            this.gpsSwitcher.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(gpsSwitcherVisible));
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Installs the view model's checked listener, which is null when there is no model,
            // together with the inverse listener that writes back to isGpsEnabled.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.gpsSwitcher, (android.widget.CompoundButton.OnCheckedChangeListener)viewModelOnGpsSwitcherCheckedChangedListener, gpsSwitcherandroidCheckedAttrChanged);
            // The included layouts get the same model through their vm variable before
            // executeBindingsOn runs them below.
            this.layoutEdit.setVm(viewModel);
            this.layoutView.setVm(viewModel);
            this.toolbar.setOnMenuItemClickListener(viewModelOnMenuItemClickListener);
            this.toolbar.setNavigationOnClickListener(viewModelOnNavigationIconClickedListener);
        }
        // 0x608 means full refresh, model or isLoading changed. While loading, the profile image
        // is hidden and the loading layout is shown.
        if ((dirtyFlags & 0x608L) != 0) {

            this.imageViewProfile.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelIsLoadingGetBooleanFalse));
            this.mboundView01.setVisible(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // The placeholder drawable is fetched again each time this step runs.
            com.evvitia.binding_version.BindingAdapters.loadImageWithPlaceholder(this.imageViewProfile, viewModelProfileGetPicture, AppCompatResources.getDrawable(imageViewProfile.getContext(), R.drawable.ic_profile_placeholder));
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.toolbar.setNavigationIcon(toolbarEditVisibleToolbarNavigationIconAndroidxAppcompatContentResAppCompatResourcesGetDrawableToolbarContextToolbarNavigationIconDrawableResIcCancel);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Receives 0 when the model or the field is null.
            com.evvitia.binding_version.BindingAdapters.setMenu(this.toolbar, profileMenuLayouttoolbarMenuViewModelPROFILEMENULAYOUTGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            com.evvitia.binding_version.BindingAdapters.setMenuCallback(this.toolbar, viewModelMenuValueCallbackGet);
        }
        // Included bindings execute after this binding has applied its values and set their vm.
        executeBindingsOn(layoutView);
        executeBindingsOn(layoutEdit);
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps the callback ids from the constructor to actions: 1 (profile image) and 2 (add
        // photo) both call addProfilePhoto, 3 is change password, 4 is help and 5 is logout. The
        // model is read at click time, a null model makes the click do nothing, and unknown ids
        // also do nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                ProfileFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {










                    viewModel.changePassword();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                ProfileFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        // Fixed key passed to showHelpScreen for the help button.
                        java.lang.String appViewHelp = "action_view_help";

                    viewModel.showHelpScreen(appViewHelp);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                ProfileFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.addProfilePhoto();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                ProfileFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.logout();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ProfileFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.addProfilePhoto();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The model whose method this listener forwards to; it is reassigned on each pass that
         * rebuilds the listeners.
         */
        private ProfileFragmentVM value;
        /**
         * Returns null for a null model, so the caller installs no listener, although the cached
         * instance keeps the null value.
         */
        public OnCheckedChangeListenerImpl setValue(ProfileFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Forwards both the button and its new checked state to the view model.
            this.value.onGpsSwitcherCheckedChanged(arg0,arg1);
        }
    }
    public static class OnMenuItemClickListenerImpl implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener{
        private ProfileFragmentVM value;
        public OnMenuItemClickListenerImpl setValue(ProfileFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onMenuItemClick(android.view.MenuItem arg0) {
            // The view model's return value tells the toolbar whether it handled the item click.
            return this.value.onMenuItemClick(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ProfileFragmentVM value;
        public OnClickListenerImpl setValue(ProfileFragmentVM value) {
            // As with the other wrappers, a null model yields null, so the toolbar's navigation
            // click listener is cleared.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked navigation view on to the view model.
            this.value.onNavigationIconClicked(arg0);
        }
    }
}
