/*
 * Binds a documents screen's views to a DocumentsFragmentVM. It maps the inflated layout's
 * fourteen views, observes the view model's observable fields, and pushes their current values
 * into the toolbar, the swipe-refresh layout, the info group, the progress bar and two included
 * document blocks. Each observed object is registered under a local field id from 0 to 13. A
 * change reported through onFieldChange sets the matching bit in mDirtyFlags, and requestRebind
 * later leads to executeBindings, which snapshots and clears those bits and updates only the views
 * whose masks intersect them. Bit 0x4000, set by invalidateAll, is part of every mask, so it
 * forces a full pass, and the two included bindings are invalidated, checked and executed together
 * with this one.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.BR;
import com.evvitia.R;

public class FragmentDocumentsBindingImpl extends FragmentDocumentsBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    /**
     * Describes the included layouts: the view in slot 3 contains two item_block_documents
     * layouts, whose bindings land in slots 9 and 10 of the fourteen-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expression to slots 11 to 13, so mapBindings can
     * still place the scroll view and the two guidelines in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 14 must match the count passed to mapBindings and to super, since every view
        // and included binding occupies one slot of the shared array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(3, 
            new String[] {"item_block_documents", "item_block_documents"},
            new int[] {9, 10},
            new int[] {com.evvitia.R.layout.item_block_documents,
                com.evvitia.R.layout.item_block_documents});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollViewDocuments, 11);
        sViewsWithIds.put(R.id.guidelineStart, 12);
        sViewsWithIds.put(R.id.guidelineEnd, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container of the two included document blocks; executeBindings never writes to it, and it is
     * kept here so that its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // listeners
    private OnRefreshListenerImpl mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;
    /**
     * Cached listener adapters, created on the first pass that has a non-null view model and then
     * reused; later passes only call setValue with the current view model instead of allocating
     * new adapters.
     */
    private OnClickListenerImpl mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener;

    /**
     * Walks the root view once with mapBindings, filling a fourteen-slot array that the private
     * constructor then splits into the typed fields handed to the superclass.
     */
    public FragmentDocumentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type for the superclass, clears the tags that mapBindings used
     * to find the views, registers the two included bindings as children, and ends with
     * invalidateAll so that the first pass writes every view.
     */
    private FragmentDocumentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (com.evvitia.databinding.ItemBlockDocumentsBinding) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.evvitia.databinding.ItemBlockDocumentsBinding) bindings[9]
            );
        // Registers the included block as a contained child binding of this one; the vehicle block
        // gets the same call after the tags are cleared.
        setContainedBinding(this.driverDocuments);
        this.groupDocumentInfo.setTag(null);
        this.imageViewInfo.setTag(null);
        // Slot 0 is the root ConstraintLayout and slot 3 the block container; the superclass does
        // not take either, so they are held in this class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.progressBar.setTag(null);
        this.swipeRefresh.setTag(null);
        this.textViewInfo.setTag(null);
        this.textViewRefresh.setTag(null);
        this.toolbar.setTag(null);
        setContainedBinding(this.vehicleDocuments);
        setRootTag(root);
        // listeners
        mCallback14 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback14 is built, because the full pass it requests attaches mCallback14
        // to textViewRefresh; it also replaces the all-ones start value of mDirtyFlags with the
        // single bit 0x4000.
        invalidateAll();
    }

    /**
     * Assigns 0x4000 rather than OR-ing it in, dropping any finer bits; that is enough because
     * every mask tested in executeBindings contains 0x4000. The included blocks are invalidated
     * before the rebind is requested, so all three bindings re-run together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        vehicleDocuments.invalidateAll();
        driverDocuments.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either included block still has
     * pending bindings; the lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vehicleDocuments.hasPendingBindings()) {
            return true;
        }
        if (driverDocuments.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 64, the same id setViewModel announces through
     * notifyPropertyChanged; any other id returns false and changes nothing. A value that is not a
     * DocumentsFragmentVM fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.documents.documentList.DocumentsFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.documents.documentList.DocumentsFragmentVM ViewModel) {
        // Observes the view model itself under local field 11, then sets bit 0x800, which appears
        // in every mask derived from the view model, so the next pass re-reads and re-registers
        // all of its fields. With null, that pass writes null or false into the views and clears
        // both listeners.
        updateRegistration(11, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * Passes the owner on to both included blocks, so they observe with the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vehicleDocuments.setLifecycleOwner(lifecycleOwner);
        driverDocuments.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from a registered observable to its handler by the local field id used in
     * updateRegistration; an id outside 0 to 13 returns false, meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibleDriver((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDriverDocuments((com.evvitia.databinding.ItemBlockDocumentsBinding) object, fieldId);
            case 2 :
                return onChangeViewModelTextInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowInfo((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelConfigurationDriver((com.evvitia.binding_version.RecyclerConfiguration) object, fieldId);
            case 5 :
                return onChangeViewModelShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelImageInfo((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeViewModelIsRefreshEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelConfigurationVehicle((com.evvitia.binding_version.RecyclerConfiguration) object, fieldId);
            case 9 :
                return onChangeViewModelShowRefresh((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeVehicleDocuments((com.evvitia.databinding.ItemBlockDocumentsBinding) object, fieldId);
            case 11 :
                return onChangeViewModel((com.evvitia.binding_version.documents.documentList.DocumentsFragmentVM) object, fieldId);
            case 12 :
                return onChangeViewModelVisibleVehicle((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets one dirty bit, 1 shifted left by its local field id (id 0 gives 0x1,
     * id 11 gives 0x800, id 13 gives 0x2000), but only when fieldId is BR._all, meaning the whole
     * observable changed; any other fieldId is ignored with false. The bit is set under the same
     * lock that executeBindings takes for its snapshot.
     */
    private boolean onChangeViewModelVisibleDriver(androidx.databinding.ObservableBoolean ViewModelVisibleDriver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDriverDocuments(com.evvitia.databinding.ItemBlockDocumentsBinding DriverDocuments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextInfo(androidx.databinding.ObservableField<java.lang.String> ViewModelTextInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowInfo(androidx.databinding.ObservableBoolean ViewModelShowInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfigurationDriver(com.evvitia.binding_version.RecyclerConfiguration ViewModelConfigurationDriver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowProgress(androidx.databinding.ObservableBoolean ViewModelShowProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageInfo(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelImageInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshEnable(androidx.databinding.ObservableBoolean ViewModelIsRefreshEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfigurationVehicle(com.evvitia.binding_version.RecyclerConfiguration ViewModelConfigurationVehicle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowRefresh(androidx.databinding.ObservableBoolean ViewModelShowRefresh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicleDocuments(com.evvitia.databinding.ItemBlockDocumentsBinding VehicleDocuments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.evvitia.binding_version.documents.documentList.DocumentsFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleVehicle(androidx.databinding.ObservableBoolean ViewModelVisibleVehicle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(androidx.databinding.ObservableBoolean ViewModelIsRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages: read the view model values that the dirty masks call for, derive the
     * two block visibilities, then write only the views whose masks match. Locals start as null or
     * false, so a null view model or a null observable yields null text, no drawable, false flags
     * and null listeners.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means that a change arriving during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvitia.binding_version.documents.documentList.DocumentsFragmentVM viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelVisibleDriver = null;
        boolean viewModelVisibleDriverGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextInfo = null;
        java.lang.String viewModelTextInfoGet = null;
        androidx.databinding.ObservableBoolean viewModelShowInfo = null;
        boolean viewModelShowInfoGet = false;
        com.evvitia.binding_version.RecyclerConfiguration viewModelConfigurationDriver = null;
        androidx.databinding.ObservableBoolean viewModelShowProgress = null;
        boolean viewModelShowProgressGet = false;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelImageInfo = null;
        android.graphics.drawable.Drawable viewModelImageInfoGet = null;
        androidx.databinding.ObservableBoolean viewModelIsRefreshEnable = null;
        boolean viewModelIsRefreshEnableGet = false;
        OnRefreshListenerImpl viewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = null;
        OnClickListenerImpl viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = null;
        com.evvitia.binding_version.RecyclerConfiguration viewModelConfigurationVehicle = null;
        androidx.databinding.ObservableBoolean viewModelShowRefresh = null;
        boolean viewModelShowRefreshGet = false;
        androidx.databinding.ObservableBoolean viewModelVisibleVehicle = null;
        boolean viewModelVisibleVehicleGet = false;
        androidx.databinding.ObservableBoolean viewModelIsRefreshing = null;
        boolean viewModelIsRefreshingGet = false;
        boolean viewModelShowProgressGetNot = false;
        boolean driverDocumentsVisible = false;
        boolean vehicleDocumentsVisible = false;

        // 0x7bfd covers every source bit except 0x2 and 0x400, the bits of the two included
        // blocks, which need no reads from the view model.
        if ((dirtyFlags & 0x7bfdL) != 0) {


            // Mask 0x4821 combines visibleDriver, showProgress, the view model and the full-pass
            // bit; showProgress is part of it because driverDocumentsVisible depends on it.
            if ((dirtyFlags & 0x4821L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibleDriver
                        viewModelVisibleDriver = viewModel.visibleDriver;
                    }
                    // Swaps the object observed as local field 0: if the view model now holds a
                    // different ObservableBoolean, the old one stops reporting and the new one
                    // reports through onFieldChange case 0, while null stops observation.
                    updateRegistration(0, viewModelVisibleDriver);


                    if (viewModelVisibleDriver != null) {
                        // read viewModel.visibleDriver.get()
                        viewModelVisibleDriverGet = viewModelVisibleDriver.get();
                    }
                // Records the branch taken as a bit in the local copy only, 0x10000 for true and
                // 0x8000 for false; the 0x50000 test below uses it to decide whether showProgress
                // must be read for the visibility expression.
                if((dirtyFlags & 0x4821L) != 0) {
                    if(viewModelVisibleDriverGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textInfo
                        viewModelTextInfo = viewModel.textInfo;
                    }
                    updateRegistration(2, viewModelTextInfo);


                    if (viewModelTextInfo != null) {
                        // read viewModel.textInfo.get()
                        viewModelTextInfoGet = viewModelTextInfo.get();
                    }
            }
            if ((dirtyFlags & 0x4808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showInfo
                        viewModelShowInfo = viewModel.showInfo;
                    }
                    updateRegistration(3, viewModelShowInfo);


                    if (viewModelShowInfo != null) {
                        // read viewModel.showInfo.get()
                        viewModelShowInfoGet = viewModelShowInfo.get();
                    }
            }
            // The configuration objects are registered but never read with get(); they are passed
            // whole to the included blocks, and their own change notifications arrive as cases 4
            // and 8.
            if ((dirtyFlags & 0x4810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.configurationDriver
                        viewModelConfigurationDriver = viewModel.configurationDriver;
                    }
                    updateRegistration(4, viewModelConfigurationDriver);
            }
            if ((dirtyFlags & 0x4820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showProgress
                        viewModelShowProgress = viewModel.showProgress;
                    }
                    updateRegistration(5, viewModelShowProgress);


                    if (viewModelShowProgress != null) {
                        // read viewModel.showProgress.get()
                        viewModelShowProgressGet = viewModelShowProgress.get();
                    }
            }
            if ((dirtyFlags & 0x4840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageInfo
                        viewModelImageInfo = viewModel.imageInfo;
                    }
                    updateRegistration(6, viewModelImageInfo);


                    if (viewModelImageInfo != null) {
                        // read viewModel.imageInfo.get()
                        viewModelImageInfoGet = viewModelImageInfo.get();
                    }
            }
            if ((dirtyFlags & 0x4880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefreshEnable
                        viewModelIsRefreshEnable = viewModel.isRefreshEnable;
                    }
                    updateRegistration(7, viewModelIsRefreshEnable);


                    if (viewModelIsRefreshEnable != null) {
                        // read viewModel.isRefreshEnable.get()
                        viewModelIsRefreshEnableGet = viewModelIsRefreshEnable.get();
                    }
            }
            // The listener adapters are built only for a non-null view model; otherwise both
            // locals stay null, and the writes under mask 0x4800 detach the refresh and navigation
            // listeners.
            if ((dirtyFlags & 0x4800L) != 0 && viewModel != null) {
                    // read viewModel::onRefresh
                    viewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = (((mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl()) : mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener).setValue(viewModel));
                    // read viewModel::onNavigationIconClicked
                    viewModelOnNavigationIconClickedAndroidViewViewOnClickListener = (((mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnNavigationIconClickedAndroidViewViewOnClickListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0x4900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.configurationVehicle
                        viewModelConfigurationVehicle = viewModel.configurationVehicle;
                    }
                    updateRegistration(8, viewModelConfigurationVehicle);
            }
            if ((dirtyFlags & 0x4a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRefresh
                        viewModelShowRefresh = viewModel.showRefresh;
                    }
                    updateRegistration(9, viewModelShowRefresh);


                    if (viewModelShowRefresh != null) {
                        // read viewModel.showRefresh.get()
                        viewModelShowRefreshGet = viewModelShowRefresh.get();
                    }
            }
            // Mask 0x5820 mirrors 0x4821 for the vehicle block: visibleVehicle, showProgress, the
            // view model and the full-pass bit.
            if ((dirtyFlags & 0x5820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibleVehicle
                        viewModelVisibleVehicle = viewModel.visibleVehicle;
                    }
                    updateRegistration(12, viewModelVisibleVehicle);


                    if (viewModelVisibleVehicle != null) {
                        // read viewModel.visibleVehicle.get()
                        viewModelVisibleVehicleGet = viewModelVisibleVehicle.get();
                    }
                // Temporary bits 0x40000 for true and 0x20000 for false play the same role as the
                // driver bits above.
                if((dirtyFlags & 0x5820L) != 0) {
                    if(viewModelVisibleVehicleGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefreshing
                        viewModelIsRefreshing = viewModel.isRefreshing;
                    }
                    updateRegistration(13, viewModelIsRefreshing);


                    if (viewModelIsRefreshing != null) {
                        // read viewModel.isRefreshing.get()
                        viewModelIsRefreshingGet = viewModelIsRefreshing.get();
                    }
            }
        }
        // showProgress only matters for a document block that is visible
        if ((dirtyFlags & 0x50000L) != 0) {

                // The 0x50000 test passes when either block's visible flag read true, and
                // showProgress is then fetched again even if the 0x4820 block already read it.
                // When neither flag is true the negation stays false, which does not matter
                // because both visibility expressions then give false without it.
                if (viewModel != null) {
                    // read viewModel.showProgress
                    viewModelShowProgress = viewModel.showProgress;
                }
                updateRegistration(5, viewModelShowProgress);


                if (viewModelShowProgress != null) {
                    // read viewModel.showProgress.get()
                    viewModelShowProgressGet = viewModelShowProgress.get();
                }
                // read !(viewModel.showProgress.get())
                viewModelShowProgressGetNot = !(viewModelShowProgressGet);
        }
        // Example: visibleDriver true with showProgress false gives driverDocumentsVisible true;
        // showProgress true gives false; visibleDriver false gives false whatever showProgress
        // holds.
        if ((dirtyFlags & 0x4821L) != 0) {
                // read viewModel.visibleDriver.get() ? !(viewModel.showProgress.get()) : false
                driverDocumentsVisible = ((viewModelVisibleDriverGet) ? (viewModelShowProgressGetNot) : (false));
        }
        if ((dirtyFlags & 0x5820L) != 0) {
                // read viewModel.visibleVehicle.get() ? !(viewModel.showProgress.get()) : false
                vehicleDocumentsVisible = ((viewModelVisibleVehicleGet) ? (viewModelShowProgressGetNot) : (false));
        }

        // Configurations, titles and visible flags are pushed into the included blocks before
        // executeBindingsOn runs them at the end of this pass.
        if ((dirtyFlags & 0x4810L) != 0) {

            this.driverDocuments.setConfiguration(viewModelConfigurationDriver);
        }
        // Bit 0x4000 comes only from invalidateAll, which the constructor calls once; any later
        // invalidateAll repeats these writes.
        if ((dirtyFlags & 0x4000L) != 0) {
            // values that never change, set on the first binding only

            this.driverDocuments.setTitle("Driver");
            // The colors come from the refreshColors integer array resource and go through
            // BindingAdapters.setColorScheme.
            com.evvitia.binding_version.BindingAdapters.setColorScheme(this.swipeRefresh, this.swipeRefresh.getResources().getIntArray(com.evvitia.R.array.refreshColors));
            // A click on the refresh text goes through mCallback14 to _internalCallbackOnClick,
            // which calls viewModel.refresh(), not onRefresh, the method that the swipe gesture
            // reaches.
            this.textViewRefresh.setOnClickListener(mCallback14);
            this.vehicleDocuments.setTitle("Asset");
        }
        if ((dirtyFlags & 0x4821L) != 0) {

            this.driverDocuments.setVisible(driverDocumentsVisible);
        }
        if ((dirtyFlags & 0x4808L) != 0) {

            this.groupDocumentInfo.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelShowInfoGet));
        }
        if ((dirtyFlags & 0x4840L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewInfo, viewModelImageInfoGet);
        }
        // The progress bar follows showProgress directly, while the two blocks use its negation
        // combined with their visible flags.
        if ((dirtyFlags & 0x4820L) != 0) {

            this.progressBar.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelShowProgressGet));
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // isRefreshing has its own mask 0x6800, so a change of refresh state updates only this
            // adapter call and no other view.
            com.evvitia.binding_version.BindingAdapters.setIsRefreshing(this.swipeRefresh, viewModelIsRefreshingGet);
        }
        if ((dirtyFlags & 0x4880L) != 0) {

            com.evvitia.binding_version.BindingAdapters.setIsEnabled(this.swipeRefresh, viewModelIsRefreshEnableGet);
        }
        // With a null view model both listeners here are null, detaching the ones set by an
        // earlier pass.
        if ((dirtyFlags & 0x4800L) != 0) {

            this.swipeRefresh.setOnRefreshListener(viewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener);
            this.toolbar.setNavigationOnClickListener(viewModelOnNavigationIconClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewInfo, viewModelTextInfoGet);
        }
        if ((dirtyFlags & 0x4a00L) != 0) {

            this.textViewRefresh.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelShowRefreshGet));
        }
        if ((dirtyFlags & 0x4900L) != 0) {

            this.vehicleDocuments.setConfiguration(viewModelConfigurationVehicle);
        }
        if ((dirtyFlags & 0x5820L) != 0) {

            this.vehicleDocuments.setVisible(vehicleDocumentsVisible);
        }
        // The included blocks run last, after this pass has set their configuration, title and
        // visible flag, so they bind this pass's values rather than the previous ones.
        executeBindingsOn(vehicleDocuments);
        executeBindingsOn(driverDocuments);
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        private com.evvitia.binding_version.documents.documentList.DocumentsFragmentVM value;
        /**
         * Returns null for a null view model, so the caller never installs an adapter that would
         * call through a null value; otherwise it returns this same reused instance.
         */
        public OnRefreshListenerImpl setValue(com.evvitia.binding_version.documents.documentList.DocumentsFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // value is the view model from the last setValue; executeBindings installs the adapter
            // only in its non-null branch.
            this.value.onRefresh();
        }
    }
    /**
     * Forwards the toolbar navigation click, with the clicked view, to onNavigationIconClicked on
     * the stored view model; setValue follows the same null rule as OnRefreshListenerImpl.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.evvitia.binding_version.documents.documentList.DocumentsFragmentVM value;
        public OnClickListenerImpl setValue(com.evvitia.binding_version.documents.documentList.DocumentsFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNavigationIconClicked(arg0);
        }
    }
    /**
     * Reads mViewModel once into a local, so a concurrent setViewModel cannot swap it between the
     * null check and the call; a click with no view model does nothing. sourceId is not read,
     * since mCallback14 is the only callback routed here.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.evvitia.binding_version.documents.documentList.DocumentsFragmentVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


                    viewModel.refresh();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
