/*
 * Binds a vehicle detail screen to a VehicleDetailFragmentVM. The screen has a main car photo, a
 * placeholder layout for a missing photo, a toolbar, a loading layout, and a container that holds
 * a view layout and an edit layout. Each observable of the view model owns one bit in mDirtyFlags,
 * and its change handler sets that bit and asks for a rebind. executeBindings then re-reads only
 * the dirty observables, works out visibility, toolbar title and icon, and pushes the results into
 * the views and the three included bindings. Clicks on the photo and the placeholder call
 * addMainPhoto, while toolbar navigation and menu clicks pass through two reusable listener stubs.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.R;
import com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM;

/**
 * Implements the callback Listener so the two photo click listeners created in the constructor
 * route back into _internalCallbackOnClick with their source ids 1 and 2.
 */
public class FragmentVehicleDetailBindingImpl extends FragmentVehicleDetailBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    /**
     * Describes the included layouts: the root view (index 0) includes the loading layout at
     * binding slot 7, and the LinearLayout at index 4 includes the view layout at slot 5 and the
     * edit layout at slot 6, out of 12 slots in total.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"loading_state_layout"},
            new int[] {7},
            new int[] {com.evvitia.R.layout.loading_state_layout});
        sIncludes.setIncludes(4, 
            new String[] {"vehicle_view_layout", "vehicle_edit_layout"},
            new int[] {5, 6},
            new int[] {com.evvitia.R.layout.vehicle_view_layout,
                com.evvitia.R.layout.vehicle_edit_layout});
        // Maps ids of views that carry no binding expressions to slots 8 to 11 so mapBindings can
        // still find them and the superclass can expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvitia.R.id.app_bar_layout_vehicle, 8);
        sViewsWithIds.put(com.evvitia.R.id.collapsing_toolbar, 9);
        sViewsWithIds.put(com.evvitia.R.id.add_photo_icon, 10);
        sViewsWithIds.put(com.evvitia.R.id.nested_scroll_view_vehicle, 11);
    }
    // views
    @Nullable
    private final com.evvitia.databinding.LoadingStateLayoutBinding mboundView0;
    /**
     * Container at slot 4 that hosts both the view and edit included layouts; only its tag is
     * touched here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final com.evvitia.databinding.VehicleViewLayoutBinding mboundView41;
    @Nullable
    private final com.evvitia.databinding.VehicleEditLayoutBinding mboundView42;
    /**
     * Click listener with source id 1, attached to carImage; mCallback60 below uses source id 2
     * and is attached to emptyMainPhotoLayout.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    // listeners
    private OnMenuItemClickListenerImpl mViewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener;
    private OnClickListenerImpl mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener;

    public FragmentVehicleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 12-entry array indexed by the slot numbers
        // declared in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentVehicleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed here is the number of observable slots (0 to 8) that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the tags that were used to find these views while mapping, so those tags are no
        // longer set on the bound views.
        this.carImage.setTag(null);
        this.coordinatorLayoutVehicle.setTag(null);
        this.emptyMainPhotoLayout.setTag(null);
        this.mboundView0 = (com.evvitia.databinding.LoadingStateLayoutBinding) bindings[7];
        // Registers the included binding as a child so it is tied to this binding's lifecycle and
        // rebinding.
        setContainedBinding(this.mboundView0);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.evvitia.databinding.VehicleViewLayoutBinding) bindings[5];
        setContainedBinding(this.mboundView41);
        this.mboundView42 = (com.evvitia.databinding.VehicleEditLayoutBinding) bindings[6];
        setContainedBinding(this.mboundView42);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        mCallback60 = new com.evvitia.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; without it no view would receive a value until some
        // observable changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Bit 0x200 appears in every section mask of
                // executeBindings, so it alone forces every section to run, and it is the only bit
                // that attaches the two photo click listeners.
                mDirtyFlags = 0x200L;
        }
        // Included bindings are invalidated as well, so a full refresh also reaches the loading,
        // view and edit layouts.
        mboundView41.invalidateAll();
        mboundView42.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding has any dirty bit or if any of the three
            // included bindings still has unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView42.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 64 (the view model) is accepted; for any other id nothing changes and
        // false is returned.
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM ViewModel) {
        // Slot 8 observes the view model object itself. Registering a new value replaces the
        // previous registration for that slot.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is part of every section mask in executeBindings, so a new view model
            // re-reads all its observables and re-points the listeners.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that property 64 changed; the rebind request then
        // queues executeBindings.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView41.setLifecycleOwner(lifecycleOwner);
        this.mboundView42.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number decides the dirty bit: slot n sets bit 1 << n, for example slot 6
        // (isEdit) sets 0x40. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVEHICLEEDITMENULAYOUT((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelBehavior((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelMenuValueCallback((androidx.databinding.ObservableField<com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback>) object, fieldId);
            case 4 :
                return onChangeViewModelFocusVinCode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsNewCar((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelIsEdit((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelVehicle((androidx.databinding.ObservableField<com.evvitia.models.Car>) object, fieldId);
            case 8 :
                return onChangeViewModel((com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVEHICLEEDITMENULAYOUT(androidx.databinding.ObservableInt ViewModelVEHICLEEDITMENULAYOUT, int fieldId) {
        // Field id 0 is the data binding library's id for an all-properties change, which is what
        // an observable primitive or field sends on set. Any other field id is ignored and
        // reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBehavior(androidx.databinding.ObservableField<java.lang.String> ViewModelBehavior, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMenuValueCallback(androidx.databinding.ObservableField<com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback> ViewModelMenuValueCallback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFocusVinCode(androidx.databinding.ObservableBoolean ViewModelFocusVinCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNewCar(androidx.databinding.ObservableBoolean ViewModelIsNewCar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEdit(androidx.databinding.ObservableBoolean ViewModelIsEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVehicle(androidx.databinding.ObservableField<com.evvitia.models.Car> ViewModelVehicle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the dirty bits and clears them under the lock, so a change that arrives while
        // views are being updated sets new bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelVEHICLEEDITMENULAYOUT = null;
        int viewModelVEHICLEEDITMENULAYOUTGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelBehavior = null;
        java.lang.String viewModelBehaviorGet = null;
        OnMenuItemClickListenerImpl viewModelOnMenuItemClickListener = null;
        OnClickListenerImpl viewModelOnNavigationIconClickedListener = null;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        boolean notViewModelIsLoading = false;
        androidx.databinding.ObservableField<com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback> viewModelMenuValueCallback = null;
        com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback viewModelMenuValueCallbackGet = null;
        androidx.databinding.ObservableBoolean viewModelFocusVinCode = null;
        boolean viewModelFocusVinCodeGet = false;
        androidx.databinding.ObservableBoolean viewModelIsNewCar = null;
        boolean viewModelIsNewCarGet = false;
        androidx.databinding.ObservableBoolean viewModelIsEdit = null;
        boolean viewModelIsEditGet = false;
        boolean notViewModelIsEdit = false;
        android.graphics.drawable.Drawable toolbarNavigationIcon = null;
        androidx.databinding.ObservableField<com.evvitia.models.Car> viewModelVehicle = null;
        com.evvitia.models.Car viewModelVehicleGet = null;
        java.lang.String carPicture = null;
        boolean carPictureEmpty = false;
        java.lang.String carModel = null;
        java.lang.String carMaker = null;
        java.lang.String carYear = null;
        boolean carModelIsOther = false;
        java.lang.String vehicleTitlePrefix = null;
        java.lang.String toolbarTitle = null;
        boolean viewLayoutVisible = false;
        boolean editLayoutVisible = false;

        // 0x3ff covers the nine observable bits plus the full-invalidate bit 0x200. Bits from
        // 0x400 upward are only set further down inside this method.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask is the observable's own bit plus 0x100 and 0x200. For example, 0x301
            // re-reads the menu layout id when that observable, the view model, or everything
            // changed.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.VEHICLE_EDIT_MENU_LAYOUT
                        viewModelVEHICLEEDITMENULAYOUT = viewModel.VEHICLE_EDIT_MENU_LAYOUT;
                    }
                    // Registration runs even with a null observable so the slot stops watching
                    // whatever it watched before.
                    updateRegistration(0, viewModelVEHICLEEDITMENULAYOUT);


                    if (viewModelVEHICLEEDITMENULAYOUT != null) {
                        // read ViewModel.VEHICLE_EDIT_MENU_LAYOUT.get()
                        viewModelVEHICLEEDITMENULAYOUTGet = viewModelVEHICLEEDITMENULAYOUT.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.behavior
                    viewModelBehavior = viewModel.behavior;
                }
                updateRegistration(1, viewModelBehavior);


                if (viewModelBehavior != null) {
                    // read ViewModel.behavior.get()
                    viewModelBehaviorGet = viewModelBehavior.get();
                }
            }
            // The toolbar listeners depend only on the view model, so they are refreshed only on
            // 0x100 or 0x200; with a null view model both stay null and the toolbar ends up with
            // no listeners.
            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    // read ViewModel::onMenuItemClick
                    viewModelOnMenuItemClickListener = (((mViewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener == null) ? (mViewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener = new OnMenuItemClickListenerImpl()) : mViewModelOnMenuItemClickAndroidxAppcompatWidgetToolbarOnMenuItemClickListener).setValue(viewModel));
                    // read ViewModel::onNavigationIconClicked
                    viewModelOnNavigationIconClickedListener = (((mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateRegistration(2, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read ViewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }


                // read (!(ViewModel.isLoading.get()))
                notViewModelIsLoading = !(viewModelIsLoadingGet);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.menuValueCallback
                    viewModelMenuValueCallback = viewModel.menuValueCallback;
                }
                updateRegistration(3, viewModelMenuValueCallback);


                if (viewModelMenuValueCallback != null) {
                    // read ViewModel.menuValueCallback.get()
                    viewModelMenuValueCallbackGet = viewModelMenuValueCallback.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.focusVinCode
                    viewModelFocusVinCode = viewModel.focusVinCode;
                }
                updateRegistration(4, viewModelFocusVinCode);


                if (viewModelFocusVinCode != null) {
                    // read ViewModel.focusVinCode.get()
                    viewModelFocusVinCodeGet = viewModelFocusVinCode.get();
                }
            }
            // Mask 0x3a0 includes the vehicle bit 0x80 because the title depends on both isNewCar
            // and the vehicle. The branch bits record the outcome: 0x20000 for a new car, 0x10000
            // otherwise, and 0x10000 is what later triggers building the title from vehicle data.
            if ((dirtyFlags & 0x3a0L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isNewCar
                    viewModelIsNewCar = viewModel.isNewCar;
                }
                updateRegistration(5, viewModelIsNewCar);


                if (viewModelIsNewCar != null) {
                    // read ViewModel.isNewCar.get()
                    viewModelIsNewCarGet = viewModelIsNewCar.get();
                }
                if (viewModelIsNewCarGet) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // Mask 0x344 includes the isLoading bit 0x4 because the view and edit visibility
            // combine isEdit and isLoading, so either change re-reads isEdit.
            if ((dirtyFlags & 0x344L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isEdit
                    viewModelIsEdit = viewModel.isEdit;
                }
                updateRegistration(6, viewModelIsEdit);


                if (viewModelIsEdit != null) {
                    // read ViewModel.isEdit.get()
                    viewModelIsEditGet = viewModelIsEdit.get();
                }
                // Branch bits: 0x800 or 0x400 for isEdit true or false, 0x8000 or 0x4000 for the
                // icon choice, and 0x2000 or 0x1000 for !isEdit. The second phase checks 0x2800 to
                // know that a visibility ternary will need the loading state.
                if (viewModelIsEditGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                if ((dirtyFlags & 0x340L) != 0) {
                    if (viewModelIsEditGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read (!(ViewModel.isEdit.get()))
                notViewModelIsEdit = !(viewModelIsEditGet);
                if (notViewModelIsEdit) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // The navigation icon depends on isEdit alone, so a change to isLoading only (0x4)
                // skips the drawable lookup: ic_cancel while editing, ic_arrow_back otherwise.
                if ((dirtyFlags & 0x340L) != 0) {
                    if (viewModelIsEditGet) {
                            toolbarNavigationIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(toolbar.getContext(), R.drawable.ic_cancel);
                    }
                    else {
                        toolbarNavigationIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(toolbar.getContext(), R.drawable.ic_arrow_back);
                    }
                }
            }
            // Vehicle bit 0x80 drives the photo URL. This block is skipped when only isNewCar
            // changed, and then the title path reads the vehicle again below.
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.vehicle
                    viewModelVehicle = viewModel.vehicle;
                }
                updateRegistration(7, viewModelVehicle);


                if (viewModelVehicle != null) {
                    // read ViewModel.vehicle.get()
                    viewModelVehicleGet = viewModelVehicle.get();
                }


                if (viewModelVehicleGet != null) {
                    // read ViewModel.vehicle.get().getPicture()
                    carPicture = viewModelVehicleGet.getPicture();
                }

                // carPictureEmpty is true only for a non-null empty string; a null picture or a
                // null vehicle leaves it false.
                if (carPicture != null) {
                    // read ViewModel.vehicle.get().getPicture().isEmpty()
                    carPictureEmpty = carPicture.isEmpty();
                }
            }
        }

        // Second phase: reads values needed only by the branch that was taken, 0x10000 for "not a
        // new car" and 0x2800 for "a visibility ternary needs isLoading".
        if ((dirtyFlags & 0x12800L) != 0) {



                // isLoading is read again here because a change to isEdit alone (0x40) skips the
                // 0x304 block. Without this read notViewModelIsLoading would keep its default
                // false and both layouts would be hidden.
                if ((dirtyFlags & 0x2800L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(2, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read ViewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }


                    // read (!(ViewModel.isLoading.get()))
                    notViewModelIsLoading = !(viewModelIsLoadingGet);
                }
            // The vehicle is read again because a change to isNewCar alone (0x20) skips the 0x380
            // block, yet the title still needs year, maker and model.
            if ((dirtyFlags & 0x10000L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.vehicle
                    viewModelVehicle = viewModel.vehicle;
                }
                updateRegistration(7, viewModelVehicle);


                if (viewModelVehicle != null) {
                    // read ViewModel.vehicle.get()
                    viewModelVehicleGet = viewModelVehicle.get();
                }


                if (viewModelVehicleGet != null) {
                    // read ViewModel.vehicle.get().getModel()
                    carModel = viewModelVehicleGet.getModel();
                    // read ViewModel.vehicle.get().getMaker()
                    carMaker = viewModelVehicleGet.getMaker();
                    // read ViewModel.vehicle.get().getYear()
                    carYear = viewModelVehicleGet.getYear();
                }

                // The comparison ignores case, so "other", "OTHER" and "Other" all drop the model
                // from the title.
                if (carModel != null) {
                    // read ViewModel.vehicle.get().getModel().equalsIgnoreCase("Other")
                    carModelIsOther = carModel.equalsIgnoreCase("Other");
                }
                if (carModelIsOther) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }


                // read ViewModel.vehicle.get().getYear() + " " + ViewModel.vehicle.get().getMaker() + " "
                vehicleTitlePrefix = carYear + " " + carMaker + " ";
            }
        }
        // Example: isEdit true and isLoading false give edit visible and view hidden; isEdit false
        // and isLoading false give the reverse; isLoading true hides both whatever isEdit is.
        if ((dirtyFlags & 0x344L) != 0) {

                // edit layout is shown while editing, view layout otherwise; neither while loading
                editLayoutVisible = viewModelIsEditGet ? notViewModelIsLoading : false;
                viewLayoutVisible = notViewModelIsEdit ? notViewModelIsLoading : false;
        }
        // Example: prefix "2018 M " with model "X" gives "2018 M X"; with model "Other" it gives
        // "2018 M ".
        if ((dirtyFlags & 0x10000L) != 0) {

                // a model named "Other" is left out of the title
                toolbarTitle = vehicleTitlePrefix + (carModelIsOther ? "" : carModel);
        }
        // For a new car the string resource new_vehicle_label replaces any vehicle-based title,
        // since 0x10000 is not set on that path.
        if ((dirtyFlags & 0x3a0L) != 0) {

                if (viewModelIsNewCarGet) {

                    toolbarTitle = toolbar.getResources().getString(R.string.new_vehicle_label);
                }
        }
        else {

                // This null is never applied, because setTitle below runs only under the same
                // 0x3a0 mask.
                toolbarTitle = null;
        }

        // The photo click listeners never change, so they are attached only on a full
        // invalidation. They read mViewModel at click time, so a later setViewModel needs no
        // reattachment.
        if ((dirtyFlags & 0x200L) != 0) {

            this.carImage.setOnClickListener(mCallback59);
            this.emptyMainPhotoLayout.setOnClickListener(mCallback60);
        }
        // The photo always loads with the vehicle_placeholder drawable passed in, and the
        // empty-photo layout's visibility comes from carPictureEmpty through
        // convertBooleanToVisibility.
        if ((dirtyFlags & 0x380L) != 0) {

            com.evvitia.binding_version.BindingAdapters.loadImageWithPlaceholder(this.carImage, carPicture, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.carImage.getContext(), R.drawable.vehicle_placeholder));
            this.emptyMainPhotoLayout.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(carPictureEmpty));
        }
        // The loading layout follows isLoading, and the toolbar visibility comes from the negated
        // loading state.
        if ((dirtyFlags & 0x304L) != 0) {

            this.mboundView0.setVisible(viewModelIsLoadingGet);
            this.toolbar.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(notViewModelIsLoading));
        }
        // Both included layouts receive the same behavior string, so they stay in step whichever
        // of them is visible.
        if ((dirtyFlags & 0x302L) != 0) {

            this.mboundView41.setBehavior(viewModelBehaviorGet);
            this.mboundView42.setBehavior(viewModelBehaviorGet);
        }
        if ((dirtyFlags & 0x344L) != 0) {

            this.mboundView41.setVisible(viewLayoutVisible);
            this.mboundView42.setVisible(editLayoutVisible);
        }
        // The included layouts get the same view model instance so their own bindings can read it.
        if ((dirtyFlags & 0x300L) != 0) {

            this.mboundView41.setVm(viewModel);
            this.mboundView42.setVm(viewModel);
            this.toolbar.setOnMenuItemClickListener(viewModelOnMenuItemClickListener);
            this.toolbar.setNavigationOnClickListener(viewModelOnNavigationIconClickedListener);
        }
        // Only the edit layout receives the VIN focus flag.
        if ((dirtyFlags & 0x310L) != 0) {

            this.mboundView42.setFocus(viewModelFocusVinCodeGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.toolbar.setNavigationIcon(toolbarNavigationIcon);
        }
        if ((dirtyFlags & 0x3a0L) != 0) {

            this.toolbar.setTitle(toolbarTitle);
        }
        // Applies the menu resource id before the menu callback below. With no view model or a
        // null observable the id passed is 0.
        if ((dirtyFlags & 0x301L) != 0) {

            com.evvitia.binding_version.BindingAdapters.setMenu(this.toolbar, viewModelVEHICLEEDITMENULAYOUTGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            com.evvitia.binding_version.BindingAdapters.setMenuCallback(this.toolbar, viewModelMenuValueCallbackGet);
        }
        // Included bindings run after their variables and visibility have been set in this pass,
        // so they apply the new values at once instead of waiting for another frame.
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView42);
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both source ids call addMainPhoto, so tapping the photo and tapping the empty-photo
        // placeholder act the same. A click while no view model is set does nothing.
        switch(sourceId) {
            case 1: {
                com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.addMainPhoto();
                }
                break;
            }
            case 2: {
                com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragmentVM viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.addMainPhoto();
                }
                break;
            }
        } 
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to, replaced on each rebind through setValue.
         */
        private VehicleDetailFragmentVM value;
        /**
         * Returns null for a null model so the caller installs no listener, otherwise returns this
         * same instance to be reused.
         */
        public OnClickListenerImpl setValue(VehicleDetailFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Reached only when the toolbar has this stub as its listener, which happens only
            // after setValue received a non-null model.
            value.onNavigationIconClicked(arg0);
        }
    }
    public static class OnMenuItemClickListenerImpl implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener{
        private VehicleDetailFragmentVM value;
        /**
         * Same contract as the click stub: null in gives null out, so the toolbar's menu listener
         * is cleared when the view model is cleared.
         */
        public OnMenuItemClickListenerImpl setValue(VehicleDetailFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onMenuItemClick(android.view.MenuItem arg0) { 
            // Whether the click is consumed is decided by the view model's onMenuItemClick.
            return value.onMenuItemClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
