/*
 * Binds an orders-list screen (toolbar, swipe-to-refresh container, recycler list, empty-state
 * text and an included loading-state layout) to an OrdersListFragmentVM. Setting the view model,
 * or a change in any of its observable fields, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads only the values whose
 * bits are set, re-registers on the observables it read, and pushes the results into the views.
 * The included loading layout is invalidated, given the lifecycle owner and executed together with
 * this binding, and two listener stubs forward refresh and navigation clicks to the current view
 * model.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

public class FragmentOrdersListBindingImpl extends FragmentOrdersListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in all; slot 0, the root, hosts the included loading_state_layout,
        // whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"loading_state_layout"},
            new int[] {5},
            new int[] {R.layout.loading_state_layout});
        // No views are located by id alone; every bound view comes from the tagged slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.evvitia.databinding.LoadingStateLayoutBinding loadingStateLayout;
    @NonNull
    private final android.widget.TextView emptyTextView;
    /**
     * Listener stubs are created lazily on first bind with a view model and then reused, only
     * re-pointed at the current view model.
     */
    @Nullable
    private OnClickListenerImpl navigationClickListener;
    @Nullable
    private OnRefreshListenerImpl refreshListener;
    /**
     * Dirty bits: 0x1 isFromVehicle, 0x2 recyclerConfiguration, 0x4 isEmpty, 0x8
     * paginationCallback, 0x10 isLoading, 0x20 the view model itself, 0x40 isRefreshing, 0x80 full
     * invalidation; bits from 0x100 upward are set only inside executeBindings to record which
     * branch of a condition was taken.
     */
    private long mDirtyFlags = -1L;
    public FragmentOrdersListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot order in the mapped array: 0 root, 1 toolbar, 2 swiperefresh, 3 carsList, 4
        // emptyTextView, 5 the included loading binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOrdersListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings_) {
        // The 7 is the number of local observable ids, 0 through 6, that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 7
            , (androidx.recyclerview.widget.RecyclerView) bindings_[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings_[2]
            , (androidx.appcompat.widget.Toolbar) bindings_[1]
            );
        this.carsList.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings_[0];
        this.rootLayout.setTag(null);
        this.loadingStateLayout = (com.evvitia.databinding.LoadingStateLayoutBinding) bindings_[5];
        // Registers the included binding as a child so its pending state and rebinds are tied to
        // this binding.
        setContainedBinding(this.loadingStateLayout);
        this.emptyTextView = (android.widget.TextView) bindings_[4];
        this.emptyTextView.setTag(null);
        this.swiperefresh.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first executeBindings pushes every value, including
        // the constant text and colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 alone is enough because every section mask in
                // executeBindings contains 0x80, so all sections run.
                mDirtyFlags = 0x80L;
        }
        loadingStateLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or the included loading layout still has
            // work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingStateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 64, the view model, is accepted; any other id leaves nothing changed
        // and returns false.
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.history.OrdersListFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.history.OrdersListFragmentVM ViewModel) {
        // Observes the new view model under local id 5, so its changes arrive at onFieldChange
        // case 5; passing null drops the observation.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every view-model-dependent mask, so replacing the view model re-reads
            // all of its fields on the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner so the included layout's bindings follow the same
        // lifecycle.
        loadingStateLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings; an unknown id reports
        // no change and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFromVehicle((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelRecyclerConfiguration((com.evvitia.binding_version.RecyclerConfiguration) object, fieldId);
            case 2 :
                return onChangeViewModelIsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPaginationCallback((androidx.databinding.ObservableField<com.evvitia.adapter.Pagination.PaginationActionCallback>) object, fieldId);
            case 4 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((com.evvitia.binding_version.history.OrdersListFragmentVM) object, fieldId);
            case 6 :
                return onChangeViewModelIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFromVehicle(androidx.databinding.ObservableBoolean ViewModelIsFromVehicle, int fieldId) {
        // Only field id 0, a change of the whole observable, marks the bit; any other id returns
        // false and requests nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelRecyclerConfiguration(com.evvitia.binding_version.RecyclerConfiguration ViewModelRecyclerConfiguration, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelIsEmpty(androidx.databinding.ObservableBoolean ViewModelIsEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelPaginationCallback(androidx.databinding.ObservableField<com.evvitia.adapter.Pagination.PaginationActionCallback> ViewModelPaginationCallback, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    /**
     * Only whole-object notifications (field id 0) from the view model mark it dirty;
     * notifications for single properties under other ids are ignored here.
     */
    private boolean onChangeViewModel(com.evvitia.binding_version.history.OrdersListFragmentVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(androidx.databinding.ObservableBoolean ViewModelIsRefreshing, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsEmpty = null;
        boolean viewModelIsEmptyGet = false;
        com.evvitia.adapter.Pagination.PaginationActionCallback viewModelPaginationCallbackGet = null;
        com.evvitia.binding_version.RecyclerConfiguration viewModelRecyclerConfiguration = null;
        android.graphics.drawable.Drawable viewModelIsFromVehicleNavigationIcon = null;
        androidx.databinding.ObservableField<com.evvitia.adapter.Pagination.PaginationActionCallback> viewModelPaginationCallback = null;
        androidx.databinding.ObservableBoolean viewModelIsFromVehicle = null;
        boolean viewModelIsFromVehicleGet = false;
        com.evvitia.binding_version.history.OrdersListFragmentVM viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        boolean viewModelIsLoadingGetNot = false;
        boolean swipeRefreshVisible = false;
        androidx.databinding.ObservableBoolean viewModelIsRefreshing = null;
        boolean viewModelIsRefreshingGet = false;
        OnRefreshListenerImpl viewModelOnRefreshListener = null;
        OnClickListenerImpl viewModelOnNavigationIconClickedListener = null;

        // 0xff covers the eight base bits; the branch bits above 0xff are only ever added to this
        // local copy.
        if (((dirtyFlags & 0xffL) != 0)) {

            // 0xa1 is 0x80, 0x20 or 0x1: a full invalidation, a new view model or an isFromVehicle
            // change.
            if ((dirtyFlags & 0xa1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFromVehicle
                    viewModelIsFromVehicle = viewModel.isFromVehicle;
                }
                // Re-registers under id 0 on whatever observable was read, replacing the listener
                // on an earlier one; a null view model leaves it null and the value false.
                updateRegistration(0, viewModelIsFromVehicle);

                if (viewModelIsFromVehicle != null) {
                    // read viewModel.isFromVehicle.get()
                    viewModelIsFromVehicleGet = viewModelIsFromVehicle.get();
                }
                // Records which branch was taken: 0x200 when isFromVehicle is true, 0x100 when
                // false.
                if((dirtyFlags & 0xa1L) != 0) {
                    if(viewModelIsFromVehicleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.isFromVehicle.get() ? @drawable/ic_arrow_back : null
                viewModelIsFromVehicleNavigationIcon = ((viewModelIsFromVehicleGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(toolbar.getContext(), R.drawable.ic_arrow_back)) : (null));
            }
            // The recycler configuration is only re-registered and handed to the adapter call
            // further down; its contents are not read here.
            if ((dirtyFlags & 0xa2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.recyclerConfiguration
                    viewModelRecyclerConfiguration = viewModel.recyclerConfiguration;
                }
                updateRegistration(1, viewModelRecyclerConfiguration);
            }
            // The callback is unwrapped here so the adapter call receives the current value, or
            // null when either the view model or the field is null.
            if ((dirtyFlags & 0xa8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.paginationCallback
                    viewModelPaginationCallback = viewModel.paginationCallback;
                }
                updateRegistration(3, viewModelPaginationCallback);

                if (viewModelPaginationCallback != null) {
                    // read viewModel.paginationCallback.get()
                    viewModelPaginationCallbackGet = viewModelPaginationCallback.get();
                }
            }
            // isEmpty is read here only for its own bit, a new view model or full invalidation; an
            // isLoading-only change reaches it through the 0x800 branch below.
            if ((dirtyFlags & 0xa4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                updateRegistration(2, viewModelIsEmpty);

                if (viewModelIsEmpty != null) {
                    // read viewModel.isEmpty.get()
                    viewModelIsEmptyGet = viewModelIsEmpty.get();
                }
            }

            // 0xb4 adds both isLoading (0x10) and isEmpty (0x4), because the swipe container's
            // visibility depends on both.
            if ((dirtyFlags & 0xb4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateRegistration(4, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }

                // read !viewModel.isLoading.get()
                viewModelIsLoadingGetNot = !viewModelIsLoadingGet;
                // 0x800 means not loading, so isEmpty is needed; 0x400 means loading, where the
                // result is false whatever isEmpty is.
                if ((dirtyFlags & 0xb4L) != 0) {
                        if(viewModelIsLoadingGetNot) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isRefreshing
                    viewModelIsRefreshing = viewModel.isRefreshing;
                }
                updateRegistration(6, viewModelIsRefreshing);

                if (viewModelIsRefreshing != null) {
                    // read viewModel.isRefreshing.get()
                    viewModelIsRefreshingGet = viewModelIsRefreshing.get();
                }
            }
        }
        // Covers the case the 0xa4 block skipped. Example: only isLoading changes to false, so
        // dirty is 0x10; the 0xb4 block sets 0x800, and isEmpty is read here so visibility can use
        // it.
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                updateRegistration(2, viewModelIsEmpty);

                if (viewModelIsEmpty != null) {
                    // read viewModel.isEmpty.get()
                    viewModelIsEmptyGet = viewModelIsEmpty.get();
                }
        }
        // Swipe container shown only when not loading and not empty: loading true gives false;
        // loading false and isEmpty true gives false; both false gives true.
        if ((dirtyFlags & 0xb4L) != 0) {

                // read !viewModel.isLoading.get() ? !viewModel.isEmpty.get() : false
                swipeRefreshVisible = ((viewModelIsLoadingGetNot) ? (!viewModelIsEmptyGet) : (false));
        }
        // With a null view model both listener locals stay null, so the views below receive null
        // listeners.
        if ((dirtyFlags & 0xa0L) != 0) {

            if (viewModel != null) {
                if (refreshListener == null) {
                    refreshListener = new OnRefreshListenerImpl();
                }
                // setValue returns the stub only for a non-null view model, so the listener handed
                // on always has a target.
                viewModelOnRefreshListener = refreshListener.setValue(viewModel);
            }
            if (viewModel != null) {
                if (navigationClickListener == null) {
                    navigationClickListener = new OnClickListenerImpl();
                }
                viewModelOnNavigationIconClickedListener = navigationClickListener.setValue(viewModel);
            }
        }
        // Runs for a new callback value, a new view model or full invalidation; the value may be
        // null.
        if ((dirtyFlags & 0xa8L) != 0) {

            com.evvitia.binding_version.BindingAdapters.setPaddingCallback(this.carsList, viewModelPaginationCallbackGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            com.evvitia.binding_version.BindingAdapters.configureRecyclerView(this.carsList, viewModelRecyclerConfiguration);
        }
        // The included loading layout's visibility follows isLoading directly; 0xb0 is full
        // invalidation, a new view model or an isLoading change.
        if ((dirtyFlags & 0xb0L) != 0) {

            this.loadingStateLayout.setVisible(viewModelIsLoadingGet);
        }
        // Constant resources are applied only on full invalidation, since no observable feeds
        // them.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyTextView, emptyTextView.getResources().getString(R.string.no_reports_label));
            com.evvitia.binding_version.BindingAdapters.setColorScheme(this.swiperefresh, swiperefresh.getResources().getIntArray(R.array.refreshColors));
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // The empty-state text shows or hides with isEmpty through the shared
            // boolean-to-visibility conversion.
            this.emptyTextView.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelIsEmptyGet));
        }
        if ((dirtyFlags & 0xb4L) != 0) {

            this.swiperefresh.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(swipeRefreshVisible));
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // 0xe0 is full invalidation, a new view model or an isRefreshing change; a null view
            // model yields false.
            com.evvitia.binding_version.BindingAdapters.setIsRefreshing(this.swiperefresh, viewModelIsRefreshingGet);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Re-attaches the listeners whenever the view model changes, so refresh and navigation
            // events reach the current one.
            this.swiperefresh.setOnRefreshListener(viewModelOnRefreshListener);
            this.toolbar.setNavigationOnClickListener(viewModelOnNavigationIconClickedListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // When isFromVehicle is false the icon is null, which removes the back arrow from the
            // toolbar.
            this.toolbar.setNavigationIcon(viewModelIsFromVehicleNavigationIcon);
        }
        // Runs the included layout's own pending bindings after this binding's values are set.
        executeBindingsOn(loadingStateLayout);
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        private com.evvitia.binding_version.history.OrdersListFragmentVM value;
        /**
         * Returning null for a null view model lets callers pass the result straight to the view
         * as "no listener".
         */
        public OnRefreshListenerImpl setValue(com.evvitia.binding_version.history.OrdersListFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // Only reached after setValue returned this stub, which happens only for a non-null
            // view model.
            this.value.onRefresh();
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evvitia.binding_version.history.OrdersListFragmentVM value;
        public OnClickListenerImpl setValue(com.evvitia.binding_version.history.OrdersListFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the view model's navigation handler.
            this.value.onNavigationIconClicked(arg0);
        }
    }
}
