/*
 * Binds the home screen's views to a HomeFragmentVM and refreshes only what changed. Each observed
 * view model field is registered under a local id, and a change sets that id's bit in a dirty
 * mask. A later binding pass takes and clears the mask. It then works out texts, visibilities and
 * listeners from the loading state, the vehicle, the selection state and the user's permissions,
 * writes them only to views whose bits are set, and finally runs the two included layouts'
 * bindings. The document text and the QR image send clicks through _internalCallbackOnClick. The
 * change-vehicle button and pull-to-refresh use cached listener objects that forward to the
 * current view model.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvitia.R;
import com.evvitia.binding_version.BindingAdapters;
import com.evvitia.binding_version.BindingConversions;
import com.evvitia.helper.userPermission.UserPermissions;

/**
 * Binding for the home layout. As the Listener it also receives the clicks from the two fixed
 * callbacks, identified by source ids 1 and 2.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The root at index 0 includes an empty-state layout in binding slot 12 and a service
        // loading-state layout in slot 13, out of the 14 slots that mapBindings fills.
        sIncludes.setIncludes(0, 
            new String[] {"empty_state_layout", "service_loading_state"},
            new int[] {12, 13},
            new int[] {com.evvitia.R.layout.empty_state_layout,
                com.evvitia.R.layout.service_loading_state});
        // With no id-only views, every bound view comes from a binding slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.evvitia.databinding.ServiceLoadingStateBinding mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnVehicleRequestedAndroidViewViewOnClickListener;
    /**
     * Both listener wrappers are created lazily on the first pass that has a view model and are
     * reused afterwards. Each pass only points them at the current view model through setValue.
     */
    @Nullable
    private OnRefreshListenerImpl mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;
    /**
     * mCallback55 (source id 1, document text) and mCallback56 (source id 2, QR image) are
     * attached once and read mViewModel only when a click arrives.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback55;
    @NonNull
    private final android.view.View.OnClickListener mCallback56;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated root into 14 slots using the static include table, then hands the slot
        // array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 9 matches the nine local field ids, 0 to 8, that onFieldChange dispatches.
        // Each slot is cast to the view type the parent binding expects, for example slot 12 as
        // the included empty-state binding.
        super(bindingComponent, root, 9
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.evvitia.databinding.EmptyStateLayoutBinding) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (com.evvitia.DefaultRecyclerView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags once the views are mapped, so each bound view keeps a null tag.
        this.AssetPanelCardView.setTag(null);
        this.buttonChangeVehicle.setTag(null);
        this.buttonsLayout.setTag(null);
        this.constraintLayoutHome.setTag(null);
        // Attaches the included empty-state binding to this binding as its container. The
        // loading-state binding in slot 13 is attached the same way a few lines below.
        setContainedBinding(this.emptyServicesView);
        this.imageViewQr.setTag(null);
        this.mboundView0 = (com.evvitia.databinding.ServiceLoadingStateBinding) bindings[13];
        setContainedBinding(this.mboundView0);
        this.recyclerViewService.setTag(null);
        this.swipeRefreshService.setTag(null);
        this.textDocument.setTag(null);
        this.textFullName.setTag(null);
        this.textNickname.setTag(null);
        this.textNoPermissionsToAssign.setTag(null);
        this.textQrScanOnly.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        mCallback56 = new com.evvitia.generated.callback.OnClickListener(this, 2);
        // Called last, after every field is set, so the first pass recomputes every view property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with only the full-rebind bit 0x200. Every mask that guards
                // a view write below contains 0x200, so the next pass rewrites all views,
                // including the permission-only block.
                mDirtyFlags = 0x200L;
        }
        // Included bindings are invalidated as well, so their own state is also rebuilt on the
        // next pass.
        emptyServicesView.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this mask has any bit or if either included binding still has
        // pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyServicesView.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 64 is accepted, as the view model. Any other id leaves the binding
        // untouched and returns false, so the caller knows it was not handled.
        boolean variableSet = true;
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.service.HomeFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.service.HomeFragmentVM ViewModel) {
        // Registers the view model as local field 7, so its own change notifications come back
        // through onChangeViewModel as bit 0x80. Registering a different object replaces the old
        // observer.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every recompute mask except the permission-only one (0x200). A new
            // view model therefore refreshes all model-driven views but not the permission-driven
            // ones.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both included bindings, so any lifecycle-aware data in them
        // follows the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        emptyServicesView.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n maps to dirty bit 1 << n. For example, isRefreshing at id 8 sets 0x100
        // and the view model at id 7 sets 0x80. Returning true lets the base class schedule a
        // pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecyclerConfiguration((com.evvitia.binding_version.RecyclerConfiguration) object, fieldId);
            case 1 :
                return onChangeEmptyServicesView((com.evvitia.databinding.EmptyStateLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelVehicleSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelVehicle((androidx.databinding.ObservableField<com.evvitia.models.Car>) object, fieldId);
            case 6 :
                return onChangeViewModelServiceLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((com.evvitia.binding_version.service.HomeFragmentVM) object, fieldId);
            case 8 :
                return onChangeViewModelIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRecyclerConfiguration(com.evvitia.binding_version.RecyclerConfiguration ViewModelRecyclerConfiguration, int fieldId) {
        // Only a change reported with field id 0 sets the bit. Any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyServicesView(com.evvitia.databinding.EmptyStateLayoutBinding EmptyServicesView, int fieldId) {
        // Bit 0x2 appears in none of executeBindings' masks. Its effect is only to cause a pass,
        // which ends by running the included layouts' bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelEmptyMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.databinding.ObservableBoolean ViewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVehicleSelected(androidx.databinding.ObservableBoolean ViewModelVehicleSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVehicle(androidx.databinding.ObservableField<com.evvitia.models.Car> ViewModelVehicle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceLoading(androidx.databinding.ObservableBoolean ViewModelServiceLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.evvitia.binding_version.service.HomeFragmentVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(androidx.databinding.ObservableBoolean ViewModelIsRefreshing, int fieldId) {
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
        // The mask is copied and cleared under the lock. Changes that arrive while this pass runs
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every value in this pass comes from the
        // same instance even if setViewModel runs meanwhile.
        com.evvitia.binding_version.service.HomeFragmentVM viewModel = mViewModel;
        if ((dirtyFlags & 0x200L) != 0) {
            // On a full rebind, records the vehicle-select permission as branch bit 0x800000
            // (granted) or 0x400000 (not granted).
            if (UserPermissions.existPermission(getRoot().getContext(), "vehicle-select-in-app")) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
        // These defaults are what the views receive when the view model is null. For example,
        // serviceLoading reads as false, so the loading-dependent panels end up visible.
        java.lang.String viewModelEmptyMessageGet = null;
        java.lang.String viewModelChangeVehicleLabel = null;
        java.lang.String viewModelVehicleGetYear = null;
        java.lang.String viewModelVehicleGetYearSpace = null;
        java.lang.String vehicleTitle = null;
        java.lang.String buildVehicleTitle = null;
        java.lang.String nickname = null;
        android.view.View.OnClickListener viewModelOnVehicleRequestedAndroidViewViewOnClickListener = null;
        SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = null;
        com.evvitia.binding_version.RecyclerConfiguration viewModelRecyclerConfiguration = null;
        androidx.databinding.ObservableField<com.evvitia.models.Car> viewModelVehicle = null;
        com.evvitia.models.Car viewModelVehicleGet = null;
        boolean viewModelVehicleGetYearNotNull = false;
        boolean viewModelServiceLoadingGet = false;
        boolean viewModelServiceLoadingNot = false;
        boolean viewModelIsRefreshingGet = false;
        boolean viewModelIsEmptyGet = false;
        boolean viewModelVehicleSelectedNot = false;
        boolean nicknameNotNull = false;
        boolean nicknameNotEmpty = false;
        boolean emptyServicesVisible = false;
        boolean noSelectPermission = false;
        boolean qrScanOnlyVisible = false;
        boolean noPermissionsToAssignVisible = false;
        int recyclerViewServiceVisibility = 0;
        int swipeRefreshServiceVisibility = 0;

        // 0x3fd covers every observed-field bit plus the full-rebind bit, leaving out only the
        // included-layout bit 0x2.
        if ((dirtyFlags & 0x3fdL) != 0) {

            // Listeners are refreshed only when the view model changes or on a full rebind. With a
            // null view model they stay null and the views get no listener.
            if ((dirtyFlags & 0x280L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onVehicleRequested
                    viewModelOnVehicleRequestedAndroidViewViewOnClickListener = (((mViewModelOnVehicleRequestedAndroidViewViewOnClickListener == null) ? (mViewModelOnVehicleRequestedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnVehicleRequestedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onRefresh
                    viewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = (((mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl()) : mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener).setValue(viewModel));
                }
            }
            // The configuration is re-registered as local field 0 on every recompute, so a
            // replaced object is observed instead of the old one, and a null drops the observer.
            if ((dirtyFlags & 0x281L) != 0) {

                    // read viewModel.recyclerConfiguration
                    if (viewModel != null) {
                        viewModelRecyclerConfiguration = viewModel.recyclerConfiguration;
                    }
                    updateRegistration(0, viewModelRecyclerConfiguration);
            }
            // The empty message is read only when it, the view model, or a full rebind is dirty
            // (0x284), and it feeds only emptyServicesView.setMessage.
            if ((dirtyFlags & 0x284L) != 0) {

                    androidx.databinding.ObservableField<java.lang.String> viewModelEmptyMessage = null;
                    // read viewModel.emptyMessage
                    if (viewModel != null) {
                        viewModelEmptyMessage = viewModel.emptyMessage;
                    }
                    updateRegistration(2, viewModelEmptyMessage);
                    // read viewModel.emptyMessage.get()
                    if (viewModelEmptyMessage != null) {
                        viewModelEmptyMessageGet = viewModelEmptyMessage.get();
                    }
            }
            // The vehicle's year decides both the button label and the title. A vehicle with year
            // 2019 gets the change label, while a null vehicle or a null year gets the assign
            // label and an empty title.
            if ((dirtyFlags & 0x2a0L) != 0) {

                    java.lang.String viewModelVehicleGetNickname = null;
                    // read viewModel.vehicle
                    if (viewModel != null) {
                        viewModelVehicle = viewModel.vehicle;
                    }
                    updateRegistration(5, viewModelVehicle);
                    // read viewModel.vehicle.get()
                    if (viewModelVehicle != null) {
                        viewModelVehicleGet = viewModelVehicle.get();
                    }
                    if (viewModelVehicleGet != null) {
                        viewModelVehicleGetYear = viewModelVehicleGet.getYear();
                        viewModelVehicleGetNickname = viewModelVehicleGet.getNickname();
                    }
                    nickname = viewModelVehicleGetNickname;
                    viewModelVehicleGetYearNotNull = (viewModelVehicleGetYear != null);

                // 0x2000 and 0x8000000 record a known year, and 0x1000 and 0x4000000 record a
                // missing one. Bit 0x8000000 later enables building the full title.
                if((dirtyFlags & 0x2a0L) != 0) {
                    if(viewModelVehicleGetYearNotNull) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }

                    // a vehicle with a year counts as assigned
                    viewModelChangeVehicleLabel = ((viewModelVehicleGetYearNotNull) ? (buttonChangeVehicle.getResources().getString(R.string.change_vehicle_label)) : (buttonChangeVehicle.getResources().getString(R.string.assign_vehicle_label)));
            }
            // 0x2f8 covers every field whose display depends on loading: isEmpty, vehicleSelected,
            // vehicle, serviceLoading, the view model and a full rebind.
            if ((dirtyFlags & 0x2f8L) != 0) {

                    androidx.databinding.ObservableBoolean viewModelServiceLoading = null;
                    // read viewModel.serviceLoading
                    if (viewModel != null) {
                        viewModelServiceLoading = viewModel.serviceLoading;
                    }
                    updateRegistration(6, viewModelServiceLoading);
                    // read viewModel.serviceLoading.get()
                    if (viewModelServiceLoading != null) {
                        viewModelServiceLoadingGet = viewModelServiceLoading.get();
                    }
                    // A missing field or view model counts as not loading, so the main panels are
                    // shown.
                    viewModelServiceLoadingNot = !viewModelServiceLoadingGet;

                // These branch bits gate later reads. 0x800 enables the nickname read, 0x20000 the
                // isEmpty read and 0x80000 the vehicleSelected read. isEmpty and vehicleSelected
                // are therefore read only while services are not loading.
                if((dirtyFlags & 0x2e0L) != 0) {
                    if(viewModelServiceLoadingNot) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x2c8L) != 0) {
                    if(viewModelServiceLoadingNot) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x2d0L) != 0) {
                    if(viewModelServiceLoadingNot) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x2c0L) != 0) {
                    if(viewModelServiceLoadingNot) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }

                // While loading, the list is GONE but the refresh container is only INVISIBLE, so
                // the container keeps its space in the layout.
                if ((dirtyFlags & 0x2c0L) != 0) {
                    // read !viewModel.serviceLoading.get() ? View.VISIBLE : View.GONE
                    recyclerViewServiceVisibility = (viewModelServiceLoadingNot) ? View.VISIBLE : View.GONE;
                    // read !viewModel.serviceLoading.get() ? View.VISIBLE : View.INVISIBLE
                    swipeRefreshServiceVisibility = (viewModelServiceLoadingNot) ? View.VISIBLE : View.INVISIBLE;
                }
            }
            // isRefreshing is kept apart from loading under mask 0x380, so the spinner can update
            // without recomputing any other view.
            if ((dirtyFlags & 0x380L) != 0) {

                    androidx.databinding.ObservableBoolean viewModelIsRefreshing = null;
                    // read viewModel.isRefreshing
                    if (viewModel != null) {
                        viewModelIsRefreshing = viewModel.isRefreshing;
                    }
                    updateRegistration(8, viewModelIsRefreshing);
                    // read viewModel.isRefreshing.get()
                    if (viewModelIsRefreshing != null) {
                        viewModelIsRefreshingGet = viewModelIsRefreshing.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8000000L) != 0) {
                // For a year of "2019" this gives "2019 ", the prefix of the title.
                viewModelVehicleGetYearSpace = viewModelVehicleGetYear + " ";
        }
        // isEmpty is registered and read only when 0x20000 was set, that is, when services are not
        // loading. Otherwise emptyServicesVisible stays false.
        if ((dirtyFlags & 0x20000L) != 0) {

                androidx.databinding.ObservableBoolean viewModelIsEmpty = null;
                // read viewModel.isEmpty
                if (viewModel != null) {
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                updateRegistration(3, viewModelIsEmpty);
                // read viewModel.isEmpty.get()
                if (viewModelIsEmpty != null) {
                    viewModelIsEmptyGet = viewModelIsEmpty.get();
                }
        }
        // A null vehicleSelected field counts as not selected, so viewModelVehicleSelectedNot
        // becomes true.
        if ((dirtyFlags & 0x80000L) != 0) {

                androidx.databinding.ObservableBoolean viewModelVehicleSelected = null;
                // read viewModel.vehicleSelected
                if (viewModel != null) {
                    viewModelVehicleSelected = viewModel.vehicleSelected;
                }
                updateRegistration(4, viewModelVehicleSelected);
                // read !viewModel.vehicleSelected.get()
                viewModelVehicleSelectedNot = !((viewModelVehicleSelected != null) ? viewModelVehicleSelected.get() : false);
        }
        // The vehicle is read again if the title is needed (0x8000000) or the nickname is needed
        // (0x800, services not loading).
        if ((dirtyFlags & 0x8000800L) != 0) {

                // read viewModel.vehicle
                if (viewModel != null) {
                    viewModelVehicle = viewModel.vehicle;
                }
                updateRegistration(5, viewModelVehicle);
                // read viewModel.vehicle.get()
                if (viewModelVehicle != null) {
                    viewModelVehicleGet = viewModelVehicle.get();
                }
            // The title is year, maker and model joined by spaces. For example, year 2019, maker
            // Ford and model Focus give "2019 Ford Focus".
            if ((dirtyFlags & 0x8000000L) != 0) {

                    java.lang.String viewModelVehicleGetMaker = null;
                    java.lang.String viewModelVehicleGetModel = null;
                    if (viewModelVehicleGet != null) {
                        viewModelVehicleGetModel = viewModelVehicleGet.getModel();
                        viewModelVehicleGetMaker = viewModelVehicleGet.getMaker();
                    }
                    // "year maker model"
                    vehicleTitle = ((viewModelVehicleGetYearSpace) + (viewModelVehicleGetMaker)) + (" ");
                    vehicleTitle = (vehicleTitle) + (viewModelVehicleGetModel);
            }
            // nicknameNotNull is set only on this path, so it stays false while services are
            // loading.
            if ((dirtyFlags & 0x800L) != 0) {

                    // read viewModel.vehicle.get().nickname
                    if (viewModelVehicleGet != null) {
                        nickname = viewModelVehicleGet.getNickname();
                    }
                    nicknameNotNull = (nickname != null);
            }
        }
        // The nickname can only count while services are not loading. Bit 0x8000 (nickname
        // present) then enables the emptiness check below.
        if ((dirtyFlags & 0x2e0L) != 0) {

                // nickname only counts while services are not loading
                if (!viewModelServiceLoadingNot) {
                    nicknameNotNull = false;
                }
            if((dirtyFlags & 0x2e0L) != 0) {
                if(nicknameNotNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        else {
                // Outside the loading-related masks the nickname is treated as absent, so the
                // final visibility check below sees false.
                nicknameNotNull = false;
        }
        // The empty-state view shows only when not loading and isEmpty is true. For example,
        // loading=false and isEmpty=true make it visible, while loading=true always hides it.
        if ((dirtyFlags & 0x2c8L) != 0) {

                // read !viewModel.serviceLoading.get() ? viewModel.isEmpty.get() : false
                emptyServicesVisible = (viewModelServiceLoadingNot) ? viewModelIsEmptyGet : false;
        }
        // While loading, the vehicle counts as selected, which keeps both permission hint texts
        // hidden.
        if ((dirtyFlags & 0x2d0L) != 0) {

                if (!viewModelServiceLoadingNot) {
                    viewModelVehicleSelectedNot = false;
                }
            if((dirtyFlags & 0x2d0L) != 0) {
                if(viewModelVehicleSelectedNot) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }

                // no vehicle selected and the user may not pick one from the list
                noSelectPermission = viewModelVehicleSelectedNot && !UserPermissions.existPermission(getRoot().getContext(), "vehicle-select-in-app");

            // 0x200000 and 0x200000000 record that no vehicle is selected and the select
            // permission is missing, and 0x100000 and 0x100000000 record the opposite.
            if((dirtyFlags & 0x2d0L) != 0) {
                if(noSelectPermission) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x100000000L;
                }
            }

                // The two hints are mutually exclusive. With no selection and no select
                // permission, having the QR scan permission shows only the QR-only text, and
                // lacking it shows only the no-permissions text. Both are hidden when
                // noSelectPermission is false.
                qrScanOnlyVisible = (noSelectPermission) ? UserPermissions.existPermission(getRoot().getContext(), "vehicle-scan-qr-in-app") : false;
                noPermissionsToAssignVisible = noSelectPermission && !UserPermissions.existPermission(getRoot().getContext(), "vehicle-scan-qr-in-app");
        }
        // With a null year the full name shows the R.string.empty text instead of a title built
        // from nulls.
        if ((dirtyFlags & 0x2a0L) != 0) {

                // read viewModel.vehicle.get().year != null ? vehicleTitle : textFullName.getResources().getString(R.string.empty)
                buildVehicleTitle = ((viewModelVehicleGetYearNotNull) ? vehicleTitle : (textFullName.getResources().getString(R.string.empty)));
        }
        // Runs only when the nickname was present while not loading (0x8000). The nickname is read
        // again and checked for emptiness, so "" gives false.
        if ((dirtyFlags & 0x8000L) != 0) {

                // read viewModel.vehicle
                if (viewModel != null) {
                    viewModelVehicle = viewModel.vehicle;
                }
                updateRegistration(5, viewModelVehicle);
                // read viewModel.vehicle.get()
                if (viewModelVehicle != null) {
                    viewModelVehicleGet = viewModelVehicle.get();
                }
                // read viewModel.vehicle.get().nickname
                if (viewModelVehicleGet != null) {
                    nickname = viewModelVehicleGet.getNickname();
                }
                nicknameNotEmpty = !((nickname != null) ? nickname.isEmpty() : false);
        }
        // Final gate for the nickname text. It is visible only when services are not loading and
        // the nickname is non-null and non-empty. For example, a nickname of "Blue" while not
        // loading shows it, and the same nickname while loading hides it.
        if ((dirtyFlags & 0x2e0L) == 0 || !nicknameNotNull) {
                nicknameNotEmpty = false;
        }
        // batch finished

        if ((dirtyFlags & 0x2c0L) != 0) {
            // api target 1

            this.AssetPanelCardView.setVisibility(BindingConversions.convertBooleanToVisibility(viewModelServiceLoadingNot));
            // While loading, the change button is disabled and the panels are hidden, and the
            // included loading layout is shown instead.
            this.buttonChangeVehicle.setEnabled(viewModelServiceLoadingNot);
            this.buttonsLayout.setVisibility(BindingConversions.convertBooleanToVisibility(viewModelServiceLoadingNot));
            this.mboundView0.setVisible(viewModelServiceLoadingGet);
            this.recyclerViewService.setVisibility(recyclerViewServiceVisibility);
            this.swipeRefreshService.setVisibility(swipeRefreshServiceVisibility);
            this.textFullName.setVisibility(BindingConversions.convertBooleanToVisibility(viewModelServiceLoadingNot));
        }
        // When the view model is null, setValue returns null and both views lose their listener.
        if ((dirtyFlags & 0x280L) != 0) {
            // api target 1

            this.buttonChangeVehicle.setOnClickListener(viewModelOnVehicleRequestedAndroidViewViewOnClickListener);
            this.swipeRefreshService.setOnRefreshListener(viewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener);
        }
        // This block depends only on permissions and the fixed callbacks, so it runs only on
        // invalidateAll. A permission change shows here only after a full rebind.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            this.buttonChangeVehicle.setVisibility(BindingConversions.convertBooleanToVisibility(UserPermissions.existPermission(getRoot().getContext(), "vehicle-select-in-app")));
            this.imageViewQr.setOnClickListener(mCallback56);
            this.imageViewQr.setVisibility(BindingConversions.convertBooleanToVisibility(UserPermissions.existPermission(getRoot().getContext(), "vehicle-scan-qr-in-app")));
            // The same dimension is passed for both size arguments. It is small when the user may
            // select a vehicle, which also shows the change button, and large otherwise.
            BindingAdapters.setQrIconSize(this.imageViewQr,
                (UserPermissions.existPermission(getRoot().getContext(), "vehicle-select-in-app")) ? (imageViewQr.getResources().getDimension(R.dimen.qr_image_small)) : (imageViewQr.getResources().getDimension(R.dimen.qr_image_large)),
                (UserPermissions.existPermission(getRoot().getContext(), "vehicle-select-in-app")) ? (imageViewQr.getResources().getDimension(R.dimen.qr_image_small)) : (imageViewQr.getResources().getDimension(R.dimen.qr_image_large)));
            // The refresh colours come from a resource array and are set only on a full rebind.
            BindingAdapters.setColorScheme(this.swipeRefreshService, this.swipeRefreshService.getResources().getIntArray(R.array.refreshColors));
            this.textDocument.setOnClickListener(mCallback55);
            // The document text's visibility follows existOneOfPermission over four document
            // permission names.
            this.textDocument.setVisibility(BindingConversions.convertBooleanToVisibility(UserPermissions.existOneOfPermission(getRoot().getContext(), "document-user", "document-company", "document-group", "document-vehicle")));
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonChangeVehicle, viewModelChangeVehicleLabel);
            // textFullName, buttonChangeVehicle and textNickname are updated together whenever the
            // vehicle or the view model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFullName, buildVehicleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNickname, nickname);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // api target 1

            this.emptyServicesView.setMessage(viewModelEmptyMessageGet);
        }
        if ((dirtyFlags & 0x2c8L) != 0) {
            // api target 1

            this.emptyServicesView.setVisible(emptyServicesVisible);
        }
        // The recycler is reconfigured whenever the configuration object is replaced or reports a
        // change through field id 0.
        if ((dirtyFlags & 0x281L) != 0) {
            // api target 1

            BindingAdapters.configureRecyclerView(this.recyclerViewService, viewModelRecyclerConfiguration);
        }
        // Only the isRefreshing value reaches this adapter, so the spinner follows the view model
        // even when no other view changes.
        if ((dirtyFlags & 0x380L) != 0) {
            // api target 1

            BindingAdapters.setIsRefreshing(this.swipeRefreshService, viewModelIsRefreshingGet);
        }
        if ((dirtyFlags & 0x2e0L) != 0) {
            // api target 1

            this.textNickname.setVisibility(BindingConversions.convertBooleanToVisibility(nicknameNotEmpty));
        }
        // Both hint texts share the 0x2d0 mask, because both come from noSelectPermission and the
        // QR scan permission check.
        if ((dirtyFlags & 0x2d0L) != 0) {
            // api target 1

            this.textNoPermissionsToAssign.setVisibility(BindingConversions.convertBooleanToVisibility(noPermissionsToAssignVisible));
            this.textQrScanOnly.setVisibility(BindingConversions.convertBooleanToVisibility(qrScanOnlyVisible));
        }
        // Included bindings run after this binding's own views, so values just passed to them,
        // such as the message and visibility, are applied in the same pass.
        executeBindingsOn(emptyServicesView);
        executeBindingsOn(mboundView0);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.evvitia.binding_version.service.HomeFragmentVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The view model is read at click time. If none is set, a click on either view does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);


        // Source id 1 is the document text (mCallback55) and opens documents. Source id 2 is the
        // QR image (mCallback56) and starts a scan. Any other id is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.openDocuments();
                }
                break;
            }
            case 2: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.scanQr();
                }
                break;
            }
        }
    }

    /**
     * Reusable click wrapper for the change-vehicle button, pointed at a view model through
     * setValue.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private com.evvitia.binding_version.service.HomeFragmentVM value;

        public OnClickListenerImpl setValue(com.evvitia.binding_version.service.HomeFragmentVM value) {
            this.value = value;
            // Returning null for a null view model lets the caller attach no listener at all,
            // rather than one that would call through null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls whatever view model the last setValue stored, passing on the clicked view.
            this.value.onVehicleRequested(arg0);
        }
    }

    /**
     * Reusable refresh wrapper for the swipe container, set up the same way as the click wrapper.
     */
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        private com.evvitia.binding_version.service.HomeFragmentVM value;

        public OnRefreshListenerImpl setValue(com.evvitia.binding_version.service.HomeFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            // Forwards the swipe gesture to the stored view model's onRefresh.
            this.value.onRefresh();
        }
    }
    // dirty flag
    // bits 0-8 follow the observed fields by local field id, bit 9 requests a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
