/*
 * Binds the vehicle list screen to a VehiclesListFragmentVM: a toolbar, a swipe refresh container,
 * a RecyclerView, and three included state layouts (loading, empty with an add button, empty
 * search). Setting the view model, or a change in any of the nine observed objects (the view model
 * and eight of its fields), sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * copies and clears the bits and reads only the values whose bits are set. It re-registers
 * listeners on the observables it read, pushes the results into the views, and finally runs the
 * included bindings. Each local field id passed to updateRegistration matches a case in
 * onFieldChange and a bit in the flag mapping.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.R;

public class FragmentVehiclesListBindingImpl extends FragmentVehiclesListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots: 0 is the root RelativeLayout, 1 to 3 are the toolbar, the
        // swipe refresh and the list, and 4 to 6 are the included layouts registered below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The includes sit inside the view at slot 0, and the three arrays pair up by position
        // (name, slot index, layout resource), so they must keep the same length and order.
        sIncludes.setIncludes(0, 
            new String[] {"loading_state_layout", "empty_state_with_add_button_layout", "empty_search_state_layout"},
            new int[] {4, 5, 6},
            new int[] {R.layout.loading_state_layout, R.layout.empty_state_with_add_button_layout, R.layout.empty_search_state_layout});
        // Null means no view is mapped by resource id alone, so every slot comes from mapBindings'
        // handling of the includes and the tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView01 to mboundView03 are the child bindings of the included layouts, and this class
     * forwards invalidation, pending checks, the lifecycle owner and execution to each of them.
     */
    @NonNull
    private final com.evvitia.databinding.LoadingStateLayoutBinding mboundView01;
    @Nullable
    private final com.evvitia.databinding.EmptyStateWithAddButtonLayoutBinding mboundView02;
    @Nullable
    private final com.evvitia.databinding.EmptySearchStateLayoutBinding mboundView03;
    // listeners
    @Nullable
    private OnRefreshListenerImpl onRefreshListener;
    /**
     * Both listener holders are created on the first bind that has a view model and are then
     * reused, so later binds only change the view model they forward to.
     */
    @Nullable
    private OnMenuItemClickListenerImpl onMenuItemClickListener;

    /**
     * mapBindings walks root and fills a 7-element array using sIncludes and sViewsWithIds, and
     * the private constructor then casts its entries.
     */
    public FragmentVehiclesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentVehiclesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of observable slots, local field ids 0 through 8, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        // Clearing the tags after mapping removes the markers mapBindings read from these views,
        // and setRootTag then attaches this binding to root.
        this.carsList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.evvitia.databinding.LoadingStateLayoutBinding) bindings[4];
        // Registers each included binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.evvitia.databinding.EmptyStateWithAddButtonLayoutBinding) bindings[5];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.evvitia.databinding.EmptySearchStateLayoutBinding) bindings[6];
        setContainedBinding(this.mboundView03);
        this.swiperefresh.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets up every view, which replaces
        // the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the invalidate-all bit, and every mask tested in executeBindings except
                // the derived 0x800 check includes it, so one pass refreshes every view and the
                // constant texts.
                mDirtyFlags = 0x200L;
        }
        // The child bindings are invalidated as well, because their dirty flags are separate from
        // this binding's.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has any dirty bit or if any included binding
            // still has one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 64 is accepted; any other id changes nothing and returns false, which tells the
        // caller the variable does not belong to this layout.
        boolean variableSet = true;
        // 64 is the variable id of viewModel
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragmentVM ViewModel) {
        // Slot 7 observes the view model itself and drops any listener on the previous one; a
        // later whole-object change on it (field id 0) sets the same 0x80 bit.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every property mask, so a new view model causes all its fields
            // to be read and re-registered.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that variable 64 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed to every included binding so the children use the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration: case 7 is the view model
        // and the others are its fields. An unknown slot returns false, meaning no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmptySearch((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelRecyclerConfiguration((com.evvitia.binding_version.RecyclerConfiguration) object, fieldId);
            case 2 :
                return onChangeViewModelIsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelEvent((androidx.databinding.ObservableField<com.evvitia.binding_version.navigation.EmptyEventCallback>) object, fieldId);
            case 4 :
                return onChangeViewModelPaginationCallback((androidx.databinding.ObservableField<com.evvitia.adapter.Pagination.PaginationActionCallback>) object, fieldId);
            case 5 :
                return onChangeViewModelEnableRefresh((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragmentVM) object, fieldId);
            case 8 :
                return onChangeViewModelIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to field id 0, the notification for the whole observable (the one
     * ObservableBoolean sends on set). It sets its bit from the flag mapping and returns true to
     * request a rebind; any other field id returns false.
     */
    private boolean onChangeViewModelIsEmptySearch(androidx.databinding.ObservableBoolean ViewModelIsEmptySearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecyclerConfiguration(com.evvitia.binding_version.RecyclerConfiguration ViewModelRecyclerConfiguration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.databinding.ObservableBoolean ViewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEvent(androidx.databinding.ObservableField<com.evvitia.binding_version.navigation.EmptyEventCallback> ViewModelEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaginationCallback(androidx.databinding.ObservableField<com.evvitia.adapter.Pagination.PaginationActionCallback> ViewModelPaginationCallback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableRefresh(androidx.databinding.ObservableBoolean ViewModelEnableRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the view model only a whole-object change counts, so a notification naming a single
     * property id is ignored here.
     */
    private boolean onChangeViewModel(com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragmentVM ViewModel, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views update sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as false or null, so with no view model, or with a missing observable,
        // these defaults are what the views receive.
        boolean ViewModelIsEmptySearchGet = false;
        androidx.databinding.ObservableBoolean ViewModelIsEmpty = null;
        com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragmentVM ViewModel = mViewModel;
        com.evvitia.binding_version.RecyclerConfiguration ViewModelRecyclerConfiguration = null;
        androidx.databinding.ObservableBoolean ViewModelIsEmptySearch = null;
        boolean ViewModelIsEmptySearchGetNot = false;
        boolean ViewModelIsEmptyGet = false;
        boolean ViewModelIsEmptyGetNot = false;
        androidx.databinding.ObservableField<com.evvitia.binding_version.navigation.EmptyEventCallback> ViewModelEvent = null;
        com.evvitia.binding_version.navigation.EmptyEventCallback ViewModelEventGet = null;
        androidx.databinding.ObservableField<com.evvitia.adapter.Pagination.PaginationActionCallback> ViewModelPaginationCallback = null;
        com.evvitia.adapter.Pagination.PaginationActionCallback ViewModelPaginationCallbackGet = null;
        OnRefreshListenerImpl ViewModelOnRefreshListener = null;
        OnMenuItemClickListenerImpl ViewModelOnMenuItemClickListener = null;
        androidx.databinding.ObservableBoolean ViewModelEnableRefresh = null;
        boolean ViewModelEnableRefreshGet = false;
        androidx.databinding.ObservableBoolean ViewModelIsLoading = null;
        boolean ViewModelIsLoadingGet = false;
        boolean ViewModelIsLoadingGetNot = false;
        androidx.databinding.ObservableBoolean ViewModelIsRefreshing = null;
        boolean ViewModelIsRefreshingGet = false;
        boolean ViewModelIsLoadingGetNotViewModelIsEmptyGetNotBooleanFalse = false;

        // 0x3ff covers the ten stored bits 0 to 9, and the property reads below run only when one
        // of them is set.
        if ((dirtyFlags & 0x3ffL) != 0) {

                // Each block reads one field when its own bit, the view model bit 0x80 or the
                // invalidate-all bit 0x200 is set; for isEmptySearch the mask is 0x281 = 0x200 |
                // 0x80 | 0x1.
                if ((dirtyFlags & 0x281L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.isEmptySearch
                            ViewModelIsEmptySearch = ViewModel.isEmptySearch;
                        }
                        // Registering again on every read moves the listener to the current
                        // observable, or clears it when the value is null.
                        updateRegistration(0, ViewModelIsEmptySearch);


                        if (ViewModelIsEmptySearch != null) {
                            // read ViewModel.isEmptySearch.get()
                            ViewModelIsEmptySearchGet = ViewModelIsEmptySearch.get();
                        }


                        // read !ViewModel.isEmptySearch.get()
                        ViewModelIsEmptySearchGetNot = !ViewModelIsEmptySearchGet;
                }
                if ((dirtyFlags & 0x282L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.recyclerConfiguration
                            ViewModelRecyclerConfiguration = ViewModel.recyclerConfiguration;
                        }
                        updateRegistration(1, ViewModelRecyclerConfiguration);
                }
                if ((dirtyFlags & 0x284L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.isEmpty
                            ViewModelIsEmpty = ViewModel.isEmpty;
                        }
                        updateRegistration(2, ViewModelIsEmpty);


                        if (ViewModelIsEmpty != null) {
                            // read ViewModel.isEmpty.get()
                            ViewModelIsEmptyGet = ViewModelIsEmpty.get();
                        }
                }
                if ((dirtyFlags & 0x288L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.event
                            ViewModelEvent = ViewModel.event;
                        }
                        updateRegistration(3, ViewModelEvent);


                        if (ViewModelEvent != null) {
                            // read ViewModel.event.get()
                            ViewModelEventGet = ViewModelEvent.get();
                        }
                }
                if ((dirtyFlags & 0x290L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.paginationCallback
                            ViewModelPaginationCallback = ViewModel.paginationCallback;
                        }
                        updateRegistration(4, ViewModelPaginationCallback);


                        if (ViewModelPaginationCallback != null) {
                            // read ViewModel.paginationCallback.get()
                            ViewModelPaginationCallbackGet = ViewModelPaginationCallback.get();
                        }
                }
                // The listener objects are reused and pointed at the current view model; with no
                // view model both locals stay null, so null is what gets set as the listeners
                // below.
                if ((dirtyFlags & 0x280L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel::onRefresh
                            ViewModelOnRefreshListener = ((onRefreshListener == null) ? (onRefreshListener = new OnRefreshListenerImpl()) : onRefreshListener).setValue(ViewModel);
                            // read ViewModel::onMenuItemClick
                            ViewModelOnMenuItemClickListener = ((onMenuItemClickListener == null) ? (onMenuItemClickListener = new OnMenuItemClickListenerImpl()) : onMenuItemClickListener).setValue(ViewModel);
                        }
                }
                if ((dirtyFlags & 0x2a0L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.enableRefresh
                            ViewModelEnableRefresh = ViewModel.enableRefresh;
                        }
                        updateRegistration(5, ViewModelEnableRefresh);


                        if (ViewModelEnableRefresh != null) {
                            // read ViewModel.enableRefresh.get()
                            ViewModelEnableRefreshGet = ViewModelEnableRefresh.get();
                        }
                }
                // isLoading's mask 0x2c4 also includes isEmpty's bit 0x4, because the swipe
                // refresh visibility below depends on both values.
                if ((dirtyFlags & 0x2c4L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.isLoading
                            ViewModelIsLoading = ViewModel.isLoading;
                        }
                        updateRegistration(6, ViewModelIsLoading);


                        if (ViewModelIsLoading != null) {
                            // read ViewModel.isLoading.get()
                            ViewModelIsLoadingGet = ViewModelIsLoading.get();
                        }


                        // read !ViewModel.isLoading.get()
                        ViewModelIsLoadingGetNot = !ViewModelIsLoadingGet;
                        // Records which branch of !isLoading ? !isEmpty : false is taken. 0x800
                        // means not loading, so isEmpty must be read; 0x400 means loading, where
                        // the result is false and isEmpty is not needed.
                        if((dirtyFlags & 0x2c4L) != 0) {
                            if(ViewModelIsLoadingGetNot) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                }
                // 0x380 = 0x200 | 0x100 | 0x80.
                if ((dirtyFlags & 0x380L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.isRefreshing
                            ViewModelIsRefreshing = ViewModel.isRefreshing;
                        }
                        updateRegistration(8, ViewModelIsRefreshing);


                        if (ViewModelIsRefreshing != null) {
                            // read ViewModel.isRefreshing.get()
                            ViewModelIsRefreshingGet = ViewModelIsRefreshing.get();
                        }
                }
        }

        // isEmpty is read here only on the not-loading branch, and its registration is repeated so
        // the slot 2 listener stays on the current observable.
        if ((dirtyFlags & 0x800L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.isEmpty
                    ViewModelIsEmpty = ViewModel.isEmpty;
                }
                updateRegistration(2, ViewModelIsEmpty);


                if (ViewModelIsEmpty != null) {
                    // read ViewModel.isEmpty.get()
                    ViewModelIsEmptyGet = ViewModelIsEmpty.get();
                }


                // read !ViewModel.isEmpty.get()
                ViewModelIsEmptyGetNot = !ViewModelIsEmptyGet;
        }

        // Example: isLoading false and isEmpty true gives !isEmpty, which is false; isLoading true
        // gives false without reading isEmpty; only isLoading false with isEmpty false yields
        // true.
        if ((dirtyFlags & 0x2c4L) != 0) {

                // read !ViewModel.isLoading.get() ? !ViewModel.isEmpty.get() : false
                ViewModelIsLoadingGetNotViewModelIsEmptyGetNotBooleanFalse = ((ViewModelIsLoadingGetNot) ? (ViewModelIsEmptyGetNot) : (false));
        }
        // The list gets !isEmptySearch and the empty-search layout gets isEmptySearch itself, so
        // the two always receive opposite values.
        if ((dirtyFlags & 0x281L) != 0) {

                this.carsList.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(ViewModelIsEmptySearchGetNot));
                this.mboundView03.setVisible(ViewModelIsEmptySearchGet);
        }
        if ((dirtyFlags & 0x290L) != 0) {

                // The callback is passed as null when the view model or its paginationCallback
                // field is absent.
                com.evvitia.binding_version.BindingAdapters.setPaddingCallback(this.carsList, ViewModelPaginationCallbackGet);
        }
        if ((dirtyFlags & 0x282L) != 0) {

                com.evvitia.binding_version.BindingAdapters.configureRecyclerView(this.carsList, ViewModelRecyclerConfiguration);
        }
        // 0x2c0 leaves out isEmpty's bit because the loading layout depends on isLoading alone;
        // that value was computed in the 0x2c4 block, whose mask covers all of these bits.
        if ((dirtyFlags & 0x2c0L) != 0) {

                this.mboundView01.setVisible(ViewModelIsLoadingGet);
        }
        // Only a full invalidation sets the message text, the button text and the refresh colors,
        // since none of them depend on the view model.
        if ((dirtyFlags & 0x200L) != 0) {

                this.mboundView02.setMessage(getRoot().getResources().getString(R.string.no_vehicles_label));
                this.mboundView02.setMessageButton("+ Add Vehicle");
                com.evvitia.binding_version.BindingAdapters.setColorScheme(this.swiperefresh, this.swiperefresh.getResources().getIntArray(R.array.refreshColors));
        }
        if ((dirtyFlags & 0x284L) != 0) {

                this.mboundView02.setVisible(ViewModelIsEmptyGet);
        }
        if ((dirtyFlags & 0x288L) != 0) {

                this.mboundView02.setEvent(ViewModelEventGet);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

                this.swiperefresh.setEnabled(ViewModelEnableRefreshGet);
        }
        // Uses the combined value computed above, so the container gets true only when the screen
        // is neither loading nor empty.
        if ((dirtyFlags & 0x2c4L) != 0) {

                this.swiperefresh.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(ViewModelIsLoadingGetNotViewModelIsEmptyGetNotBooleanFalse));
        }
        if ((dirtyFlags & 0x380L) != 0) {

                com.evvitia.binding_version.BindingAdapters.setIsRefreshing(this.swiperefresh, ViewModelIsRefreshingGet);
        }
        // Both listeners are bound under the same mask 0x280, so they change together when the
        // view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x280L) != 0) {

                this.swiperefresh.setOnRefreshListener(ViewModelOnRefreshListener);
                this.toolbar.setOnMenuItemClickListener(ViewModelOnMenuItemClickListener);
        }
        // The included bindings run last, so the values just passed to them through setVisible,
        // setMessage and setEvent are applied in this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    // callback impls
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        /**
         * The view model that calls are forwarded to; setValue returns null for a null value, so
         * no listener is handed out without a target.
         */
        private com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragmentVM value;
        public OnRefreshListenerImpl setValue(com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Delegates the swipe gesture to the view model's onRefresh.
         */
        @Override
        public void onRefresh() {
            this.value.onRefresh();
        }
    }
    /**
     * Follows the same pattern as OnRefreshListenerImpl but for toolbar menu clicks; the boolean
     * from the view model is returned as the click's handled result.
     */
    public static class OnMenuItemClickListenerImpl implements com.google.android.material.appbar.MaterialToolbar.OnMenuItemClickListener{
        private com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragmentVM value;
        public OnMenuItemClickListenerImpl setValue(com.evvitia.binding_version.vehicles.vehicle_list.VehiclesListFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onMenuItemClick(android.view.MenuItem item) {
            return this.value.onMenuItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmptySearch
        flag 1 (0x2L): viewModel.recyclerConfiguration
        flag 2 (0x4L): viewModel.isEmpty
        flag 3 (0x8L): viewModel.event
        flag 4 (0x10L): viewModel.paginationCallback
        flag 5 (0x20L): viewModel.enableRefresh
        flag 6 (0x40L): viewModel.isLoading
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): viewModel.isRefreshing
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): !viewModel.isLoading.get() ? !viewModel.isEmpty.get() : false
        flag 11 (0x800L): !viewModel.isLoading.get() ? !viewModel.isEmpty.get() : false
    flag mapping end*/
}
