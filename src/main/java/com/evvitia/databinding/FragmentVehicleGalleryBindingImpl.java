package com.evvitia.databinding;
import com.evvitia.R;
import com.evvitia.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import com.evvitia.generated.callback.OnClickListener;

/**
 * Binds a VehicleGalleryFragmentVM to the gallery: the toolbar gets the view model's menu, its
 * navigation icon and menu clicks, and the pager gets the configuration and the current page.
 */
@SuppressWarnings("unchecked")
public class FragmentVehicleGalleryBindingImpl extends FragmentVehicleGalleryBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.viewpager.widget.ViewPager mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private androidx.appcompat.widget.Toolbar.OnMenuItemClickListener mViewModelOnMenuItemClick;

    public FragmentVehicleGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentVehicleGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: viewModel.MENU_LAYOUT, viewModel.currentItem and
        // viewModel.configuration.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragmentVM viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelMENULAYOUT = null;
        androidx.databinding.ObservableInt viewModelCurrentItem = null;
        androidx.databinding.ObservableField<com.evvitia.binding_version.ViewPagerConfiguration> viewModelConfiguration = null;
        int viewModelMENULAYOUTGet = 0;
        int viewModelCurrentItemGet = 0;
        com.evvitia.binding_version.ViewPagerConfiguration viewModelConfigurationGet = null;
        androidx.appcompat.widget.Toolbar.OnMenuItemClickListener viewModelOnMenuItemClick = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                viewModelMENULAYOUT = viewModel.MENU_LAYOUT;
                viewModelCurrentItem = viewModel.currentItem;
                viewModelConfiguration = viewModel.configuration;
                viewModelOnMenuItemClick = viewModel::onMenuItemClick;
            }
            updateRegistration(0, viewModelMENULAYOUT);
            updateRegistration(1, viewModelCurrentItem);
            updateRegistration(2, viewModelConfiguration);
            if (viewModelMENULAYOUT != null) {
                viewModelMENULAYOUTGet = viewModelMENULAYOUT.get();
            }
            if (viewModelCurrentItem != null) {
                viewModelCurrentItemGet = viewModelCurrentItem.get();
            }
            if (viewModelConfiguration != null) {
                viewModelConfigurationGet = viewModelConfiguration.get();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.evvitia.binding_version.BindingAdapters.setMenu(this.toolbar, viewModelMENULAYOUTGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.toolbar.setOnMenuItemClickListener(viewModelOnMenuItemClick);
        }
        // The pager adapter needs a configuration; without a view model there is none to bind.
        if ((dirtyFlags & 0x1eL) != 0 && viewModelConfigurationGet != null) {
            com.evvitia.binding_version.BindingAdapters.setViewPagerAdapter(this.mboundView1, viewModelConfigurationGet, viewModelCurrentItemGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.toolbar.setNavigationOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragmentVM viewModel = mViewModel;
        if ((viewModel) != (null)) {
            viewModel.onNavigationIconClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.MENU_LAYOUT
        flag 1 (0x2L): viewModel.currentItem
        flag 2 (0x4L): viewModel.configuration
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
