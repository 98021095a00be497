/*
 * Binds the user guide activity layout to UserGuideActivityVM. It watches the view model and four
 * of its observable fields, then pushes their values into the next button's text, the dot
 * indicator and the view pager. Each observed source owns one bit in mDirtyFlags. Change handlers
 * set bits, and executeBindings takes and clears all of them under the lock, then re-reads and
 * redraws only the parts whose masks match. The skip and next buttons go through generated click
 * listeners to pressDone and pressNext.
 */
package com.ralsatra.user_guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsatra.user_guide.BR;

public class ActivityUserGuideBindingImpl extends ActivityUserGuideBinding implements com.ralsatra.user_guide.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts, so these are not needed.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is bound by id alone; the five views are found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityUserGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for 5 tagged views and returns them in an array, which the
        // private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUserGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed slots, matching slots 0 to 5 used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ralsatra.user_guide.dot.DotPagerView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        // The tags were only needed to find the views while mapping, so they are cleared here.
        this.buttonUserGuideNext.setTag(null);
        this.buttonUserGuideSkip.setTag(null);
        this.constraintLayoutUserGuide.setTag(null);
        this.dotPagerView.setTag(null);
        this.viewPagerUserGuide.setTag(null);
        // Tags the root with this binding so that it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.ralsatra.user_guide.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ralsatra.user_guide.generated.callback.OnClickListener(this, 2);
        // Marks every part dirty, so the first pass sets the listeners and reads all fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 64 is bit 6 (0x40). Every mask in executeBindings includes 0x40, so this one bit
                // makes every part recompute.
                mDirtyFlags = 64L;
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
        // Only the viewModel variable is known; any other id returns false so the caller can tell
        // nothing was set. A value of the wrong type throws a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.ralsatra.user_guide.guide.launch.UserGuideActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralsatra.user_guide.guide.launch.UserGuideActivityVM ViewModel) {
        // Slot 4 watches the view model itself, so changes to its whole-object properties set bit
        // 0x10 through onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every read mask, so setting a new view model refreshes all fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each handler sets its bit only
        // when fieldId equals BR._all, and returns false for a change to any single property.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfiguration((androidx.databinding.ObservableField<com.ralsatra.user_guide.guide.launch.ViewPagerConfiguration>) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCountDot((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelConfigurationGet((com.ralsatra.user_guide.guide.launch.ViewPagerConfiguration) object, fieldId);
            case 4 :
                return onChangeViewModel((com.ralsatra.user_guide.guide.launch.UserGuideActivityVM) object, fieldId);
            case 5 :
                return onChangeViewModelCurrentDotPosition((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfiguration(androidx.databinding.ObservableField<com.ralsatra.user_guide.guide.launch.ViewPagerConfiguration> ViewModelConfiguration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountDot(androidx.databinding.ObservableInt ViewModelCountDot, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfigurationGet(com.ralsatra.user_guide.guide.launch.ViewPagerConfiguration ViewModelConfigurationGet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.ralsatra.user_guide.guide.launch.UserGuideActivityVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentDotPosition(androidx.databinding.ObservableInt ViewModelCurrentDotPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so changes that arrive
        // during this pass are kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralsatra.user_guide.guide.launch.UserGuideActivityVM viewModel = mViewModel;
        java.lang.String viewModelMessageGet = null;
        androidx.databinding.ObservableInt viewModelCountDot = null;
        com.ralsatra.user_guide.guide.launch.ViewPagerConfiguration viewModelConfigurationGet = null;
        int viewModelCurrentDotPositionGet = 0;
        int viewModelCurrentDotPositionGetMinus1 = 0;
        androidx.databinding.ObservableField<com.ralsatra.user_guide.guide.launch.ViewPagerConfiguration> viewModelConfiguration = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMessage = null;
        int viewModelCountDotGet = 0;
        androidx.databinding.ObservableInt viewModelCurrentDotPosition = null;

        // 0x7f covers bits 0 to 6, which is every flag in use.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x59 covers bits 0, 3, 4 and 6: the configuration field, its value, the view model
            // and the initial bit. Both registrations are redone, so changes to the current field
            // and to its value are observed.
            if ((dirtyFlags & 0x59L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.configuration
                        viewModelConfiguration = viewModel.configuration;
                    }
                    // Registering null when there is no view model or field leaves slot 0 with
                    // nothing to observe.
                    updateRegistration(0, viewModelConfiguration);


                    if (viewModelConfiguration != null) {
                        // read viewModel.configuration.get()
                        viewModelConfigurationGet = viewModelConfiguration.get();
                    }
                    updateRegistration(3, viewModelConfigurationGet);
            }
            // 0x52 covers the message field (bit 1), the view model and the initial bit.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.message;
                    }
                    updateRegistration(1, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessageGet = viewModelMessage.get();
                    }
            }
            // 0x54 covers the dot count field (bit 2), the view model and the initial bit.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countDot
                        viewModelCountDot = viewModel.countDot;
                    }
                    updateRegistration(2, viewModelCountDot);


                    if (viewModelCountDot != null) {
                        // read viewModel.countDot.get()
                        viewModelCountDotGet = viewModelCountDot.get();
                    }
            }
            // 0x70 covers the position field (bit 5), the view model and the initial bit. The
            // pager item is one less than the dot position; for example, position 3 gives item 2,
            // and a missing position (0) gives -1.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentDotPosition
                        viewModelCurrentDotPosition = viewModel.currentDotPosition;
                    }
                    updateRegistration(5, viewModelCurrentDotPosition);


                    if (viewModelCurrentDotPosition != null) {
                        // read viewModel.currentDotPosition.get()
                        viewModelCurrentDotPositionGet = viewModelCurrentDotPosition.get();
                    }


                    // read viewModel.currentDotPosition.get() - 1
                    viewModelCurrentDotPositionGetMinus1 = (viewModelCurrentDotPositionGet) - (1);
            }
        }
        // Listeners are set only on a pass that follows invalidateAll or construction, because bit
        // 6 is set nowhere else.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonUserGuideNext.setOnClickListener(mCallback2);
            this.buttonUserGuideSkip.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // With no view model or no message field, null is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonUserGuideNext, viewModelMessageGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // With no view model or no count field, the count passed is 0.
            this.dotPagerView.setCountDot(viewModelCountDotGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The dots and the pager are both driven from the same position value, so they stay in
            // step.
            this.dotPagerView.setCurrentDot(viewModelCurrentDotPositionGet);
            this.viewPagerUserGuide.setCurrentItem(viewModelCurrentDotPositionGetMinus1);
        }
        if ((dirtyFlags & 0x59L) != 0) {

            // This runs after the position step, so the new adapter is moved to the page the dots
            // show; a configuration change alone (position not re-read) starts on item 0.
            com.ralsatra.user_guide.binding.BindingAdapters.setViewPagerAdapter(this.viewPagerUserGuide, viewModelConfigurationGet, viewModelCurrentDotPositionGetMinus1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch copies mViewModel into a local first and skips the call when it is null, so
        // a click before setViewModel does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.ralsatra.user_guide.guide.launch.UserGuideActivityVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.pressDone();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.ralsatra.user_guide.guide.launch.UserGuideActivityVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.pressNext();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.configuration
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): viewModel.countDot
        flag 3 (0x8L): viewModel.configuration.get()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.currentDotPosition
        flag 6 (0x40L): null
    flag mapping end*/
}
