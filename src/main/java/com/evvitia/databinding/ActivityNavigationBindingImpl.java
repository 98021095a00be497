/*
 * Keeps the navigation activity's layout in step with NavigationActivityVM. The view model and six
 * of its observable fields each have a local listener id from 0 to 6 and a dirty bit, and any
 * change sets its bit under the object lock and requests a rebind. executeBindings then takes and
 * clears the bits and rereads only the fields whose own bit, the view model bit 0x40 or the
 * full-refresh bit 0x80 is set. It re-registers listeners on what it read and pushes the values
 * into the text view and the bottom navigation view, while the content frame is only looked up by
 * id.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.BR;
import com.evvitia.R;

public class ActivityNavigationBindingImpl extends ActivityNavigationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the one view that is only located by id, content_view, is placed in
        // binding slot 3 so the base class can be handed it as the frame layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    private OnNavigationItemSelectedListenerImpl mOnNavigationItemSelectedListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills four slots: 0 the root coordinator layout, 1 the bottom navigation view, 2
     * the text view and 3 the content frame, matching the casts in the private constructor.
     */
    public ActivityNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable ids, 0 through 6, that onFieldChange handles.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            );
        // initialize views
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The tags are cleared once mapBindings has used them to locate the views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.navigationView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get values even if no view model is ever
        // set; in that case every read falls back to null, false or 0.
        invalidateAll();
    }

    /**
     * Sets, rather than ORs, the 0x80 bit; every mask in executeBindings includes 0x80, so the
     * next pass rereads and rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, the starting value of -1 included; there are no included
     * bindings whose pending state must also be checked.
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
     * Only variable id 64 is accepted and routed to setViewModel; any other id returns false so
     * the caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.navigation.NavigationActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registration id 6 moves the listener from the old view model to the new one, and bit 0x40 is
     * inside every mask, so a new view model forces every field to be reread and every view to be
     * rebound.
     */
    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.navigation.NavigationActivityVM ViewModel) {
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * Maps a local id given to updateRegistration to the handler for that field; an unknown id
     * returns false and no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedTabIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentSpeed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsDebugMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsRemoveVehicle((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsRemoveDailyLog((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((com.evvitia.binding_version.navigation.NavigationActivityVM) object, fieldId);
        }
        return false;
    }
    /**
     * Marks its bit only for BR._all, the id an ObservableField reports from set(); any other
     * property id returns false and causes no rebind.
     */
    private boolean onChangeViewModelSelectedTabIndex(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSelectedTabIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentSpeed(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDebugMode(androidx.databinding.ObservableBoolean ViewModelIsDebugMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRemoveVehicle(androidx.databinding.ObservableBoolean ViewModelIsRemoveVehicle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRemoveDailyLog(androidx.databinding.ObservableBoolean ViewModelIsRemoveDailyLog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a change reported for the whole view model marks 0x40; a change reported for a single
     * property id is ignored here.
     */
    private boolean onChangeViewModel(com.evvitia.binding_version.navigation.NavigationActivityVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: if only currentSpeed changes, the snapshot is 0x2; of the inner masks only 0xc2
     * matches it, so just currentSpeed is reread and only the text view's text is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change that arrives during this pass
        // sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelSelectedTabIndexGet = null;
        java.lang.String viewModelCurrentSpeedGet = null;
        OnNavigationItemSelectedListenerImpl viewModelOnNavigationClickAndroidComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectedTabIndex = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentSpeed = null;
        androidx.databinding.ObservableBoolean viewModelVisible = null;
        boolean viewModelVisibleGet = false;
        com.evvitia.binding_version.navigation.NavigationActivityVM viewModel = mViewModel;
        int bindingAdaptersJavaViewModelNavigatorNavigationSelectedIdViewModelConvertInteger = 0;
        boolean viewModelIsDebugModeGet = false;
        boolean viewModelIsRemoveVehicleGet = false;
        androidx.databinding.ObservableBoolean viewModelIsDebugMode = null;
        boolean viewModelIsRemoveDailyLogGet = false;
        androidx.databinding.ObservableBoolean viewModelIsRemoveVehicle = null;
        androidx.databinding.ObservableBoolean viewModelIsRemoveDailyLog = null;

        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedTabIndex
                            viewModelSelectedTabIndex = viewModel.selectedTabIndex;
                        }
                        // Registering whatever was read, null included, drops the listener on the
                        // previously read field, so a replaced ObservableField no longer marks
                        // this binding.
                        updateRegistration(0, viewModelSelectedTabIndex);


                        // A missing view model or field, or a null value, leaves the Integer null,
                        // which safeUnbox turns into 0 for setSelectedItem.
                        if (viewModelSelectedTabIndex != null) {
                            // read viewModel.selectedTabIndex.get()
                            viewModelSelectedTabIndexGet = viewModelSelectedTabIndex.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedTabIndex.get())
                    bindingAdaptersJavaViewModelNavigatorNavigationSelectedIdViewModelConvertInteger = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedTabIndexGet);
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.currentSpeed
                            viewModelCurrentSpeed = viewModel.currentSpeed;
                        }
                        updateRegistration(1, viewModelCurrentSpeed);


                        if (viewModelCurrentSpeed != null) {
                            // read viewModel.currentSpeed.get()
                            viewModelCurrentSpeedGet = viewModelCurrentSpeed.get();
                        }
                }
                // The listener object is created once and reused; setValue returns null for a null
                // view model, so the view's listener is cleared instead of pointing at no model.
                if ((dirtyFlags & 0xc0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel::onNavigationClick
                            viewModelOnNavigationClickAndroidComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = (((mOnNavigationItemSelectedListener == null) ? (mOnNavigationItemSelectedListener = new OnNavigationItemSelectedListenerImpl()) : mOnNavigationItemSelectedListener).setValue(viewModel));
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.visible
                            viewModelVisible = viewModel.visible;
                        }
                        updateRegistration(2, viewModelVisible);


                        if (viewModelVisible != null) {
                            // read viewModel.visible.get()
                            viewModelVisibleGet = viewModelVisible.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isDebugMode
                            viewModelIsDebugMode = viewModel.isDebugMode;
                        }
                        updateRegistration(3, viewModelIsDebugMode);


                        if (viewModelIsDebugMode != null) {
                            // read viewModel.isDebugMode.get()
                            viewModelIsDebugModeGet = viewModelIsDebugMode.get();
                        }
                }
                // isRemoveVehicle and isRemoveDailyLog share this block and the 0xf0 mask because
                // setRemoveItem takes both values, so a change to either rereads both.
                if ((dirtyFlags & 0xf0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isRemoveVehicle
                            viewModelIsRemoveVehicle = viewModel.isRemoveVehicle;
                            // read viewModel.isRemoveDailyLog
                            viewModelIsRemoveDailyLog = viewModel.isRemoveDailyLog;
                        }
                        updateRegistration(4, viewModelIsRemoveVehicle);
                        updateRegistration(5, viewModelIsRemoveDailyLog);


                        if (viewModelIsRemoveVehicle != null) {
                            // read viewModel.isRemoveVehicle.get()
                            viewModelIsRemoveVehicleGet = viewModelIsRemoveVehicle.get();
                        }


                        if (viewModelIsRemoveDailyLog != null) {
                            // read viewModel.isRemoveDailyLog.get()
                            viewModelIsRemoveDailyLogGet = viewModelIsRemoveDailyLog.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            // The text view shows currentSpeed and is visible only while isDebugMode is true,
            // through BindingConversions.convertBooleanToVisibility.
            this.mboundView2.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelIsDebugModeGet));
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCurrentSpeedGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.navigationView.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(viewModelVisibleGet));
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.navigationView.setOnNavigationItemSelectedListener(viewModelOnNavigationClickAndroidComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.evvitia.binding_version.BindingAdapters.setSelectedItem(this.navigationView, bindingAdaptersJavaViewModelNavigatorNavigationSelectedIdViewModelConvertInteger);
        }
        if ((dirtyFlags & 0xf0L) != 0) {

            // Passes the fixed menu id R.id.navigation_log together with both remove flags; what
            // is removed is decided inside BindingAdapters.setRemoveItem.
            com.evvitia.binding_version.BindingAdapters.setRemoveItem(this.navigationView, R.id.navigation_log, viewModelIsRemoveDailyLogGet, viewModelIsRemoveVehicleGet);
        }
    }
    /**
     * Wraps the view model's onNavigationClick as a BottomNavigationView listener; value is
     * swapped on each bind instead of a new listener being made.
     */
    public static class OnNavigationItemSelectedListenerImpl implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener{
        private com.evvitia.binding_version.navigation.NavigationActivityVM value;
        public OnNavigationItemSelectedListenerImpl setValue(com.evvitia.binding_version.navigation.NavigationActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Returns whatever onNavigationClick returns, which BottomNavigationView uses to decide
         * whether to show the item as selected.
         */
        @Override
        public boolean onNavigationItemSelected(@NonNull android.view.MenuItem arg0) { 
            return this.value.onNavigationClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedTabIndex
        flag 1 (0x2L): viewModel.currentSpeed
        flag 2 (0x4L): viewModel.visible
        flag 3 (0x8L): viewModel.isDebugMode
        flag 4 (0x10L): viewModel.isRemoveVehicle
        flag 5 (0x20L): viewModel.isRemoveDailyLog
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
