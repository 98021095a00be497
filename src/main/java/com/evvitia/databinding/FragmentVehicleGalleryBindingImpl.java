/*
 * Keeps a VehicleGalleryFragmentVM's observable menu layout, pager configuration and current page
 * in step with the toolbar and a ViewPager, and routes toolbar clicks back to it. setViewModel and
 * onFieldChange set bits in mDirtyFlags under this object's lock and request a rebind.
 * executeBindings later takes and clears those bits, registers observers again on the observables
 * it reads, and calls only the adapters whose inputs changed. Menu item clicks go through a reused
 * OnMenuItemClickListenerImpl that holds the current view model, while the navigation icon goes
 * through one fixed click listener to _internalCallbackOnClick.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.R;
import com.evvitia.generated.callback.OnClickListener;

/**
 * Binds a VehicleGalleryFragmentVM: MENU_LAYOUT picks the toolbar menu, whose items go to
 * onMenuItemClick and whose navigation icon goes to onNavigationIconClicked; configuration and
 * currentItem drive the pager (binding_1).
 */
public class FragmentVehicleGalleryBindingImpl extends FragmentVehicleGalleryBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by its id and stored in slot 2, which the constructor passes to the
        // superclass as its toolbar field.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.viewpager.widget.ViewPager mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Created on the first bind that has a view model and then reused; later binds change only the
     * view model it holds.
     */
    private OnMenuItemClickListenerImpl mViewModelOnMenuItemClick;

    public FragmentVehicleGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, 1 for the pager and 2 for the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentVehicleGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: MENU_LAYOUT 0, configuration 1, currentItem 2.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.viewpager.widget.ViewPager) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets only the full-refresh bit, which on its own passes every check in executeBindings,
        // so the first pass registers all observers and sets every adapter and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing drops any other pending bits, which costs nothing
                // since 0x10 already selects every update.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setViewModel((com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 makes executeBindings read all three observables again and rebuild the menu
            // listener, but it does not attach the navigation listener again, which needs 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (fieldId 0) mark a field dirty.
        if (fieldId != 0) {
            return false;
        }
        // Each case ORs in the bit for that observable; returning true tells the base class to
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            case 2 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        // Any other local field id is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the view model or an observable is null, these defaults of null and 0 are what the
        // adapters receive.
        androidx.databinding.ObservableInt viewModelMENULAYOUT = null;
        int viewModelMENULAYOUTGet = 0;
        androidx.databinding.ObservableField<com.evvitia.binding_version.ViewPagerConfiguration> viewModelConfiguration = null;
        com.evvitia.binding_version.ViewPagerConfiguration viewModelConfigurationGet = null;
        androidx.databinding.ObservableInt viewModelCurrentItem = null;
        int viewModelCurrentItemGet = 0;
        OnMenuItemClickListenerImpl viewModelOnMenuItemClickListener = null;
        com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragmentVM viewModel = mViewModel;

        // 0x1 menu layout, 0x8 viewModel and 0x10 full refresh; a change to currentItem alone
        // (0x4) skips this block and leaves the menu untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.MENU_LAYOUT
                viewModelMENULAYOUT = viewModel.MENU_LAYOUT;
            }
            // Called even with a null observable, so that a registration left in slot 0 is dropped
            // once the view model has gone.
            updateRegistration(0, viewModelMENULAYOUT);
            if (viewModelMENULAYOUT != null) {
                viewModelMENULAYOUTGet = viewModelMENULAYOUT.get();
            }
        }
        // configuration 0x2 + currentItem 0x4 + viewModel 0x8 + full 0x10: both pager inputs are
        // read again when either changes.
        if ((dirtyFlags & 0x1eL) != 0) {
            if (viewModel != null) {
                viewModelConfiguration = viewModel.configuration;
                viewModelCurrentItem = viewModel.currentItem;
            }
            updateRegistration(1, viewModelConfiguration);
            updateRegistration(2, viewModelCurrentItem);
            if (viewModelConfiguration != null) {
                viewModelConfigurationGet = viewModelConfiguration.get();
            }
            if (viewModelCurrentItem != null) {
                viewModelCurrentItemGet = viewModelCurrentItem.get();
            }
        }
        // The listener is built only when a view model exists; otherwise the local stays null and
        // the toolbar's menu listener is cleared below.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            // setValue stores the view model and returns the same instance, so no new listener
            // object is created on each rebind.
            viewModelOnMenuItemClickListener = (((mViewModelOnMenuItemClick == null) ? (mViewModelOnMenuItemClick = new OnMenuItemClickListenerImpl()) : mViewModelOnMenuItemClick).setValue(viewModel));
        }
        // batch finished
        if ((dirtyFlags & 0x1eL) != 0) {
            // With a null view model this receives a null configuration and page 0.
            com.evvitia.binding_version.BindingAdapters.setViewPagerAdapter(this.mboundView1, viewModelConfigurationGet, viewModelCurrentItemGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A menu layout of 0 is passed through unchanged when the view model or MENU_LAYOUT is
            // null.
            com.evvitia.binding_version.BindingAdapters.setMenu(this.toolbar, viewModelMENULAYOUTGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.toolbar.setOnMenuItemClickListener(viewModelOnMenuItemClickListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full refresh; the listener reads mViewModel at click time, so it
            // needs no update when the view model changes.
            this.toolbar.setNavigationOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    public static class OnMenuItemClickListenerImpl implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener{
        private com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragmentVM value;
        /**
         * Returns null for a null view model, so the caller installs no listener in that case.
         */
        public OnMenuItemClickListenerImpl setValue(com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onMenuItemClick(android.view.MenuItem arg0) {
            // Returns whatever the view model reports, which Toolbar takes as whether the click
            // was handled.
            return this.value.onMenuItemClick(arg0);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current view model at click time, and a click with none set does nothing.
        // sourceId is not checked because only one click listener exists.
        com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragmentVM viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onNavigationIconClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.MENU_LAYOUT
        flag 1 (0x2L): viewModel.configuration
        flag 2 (0x4L): viewModel.currentItem
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
