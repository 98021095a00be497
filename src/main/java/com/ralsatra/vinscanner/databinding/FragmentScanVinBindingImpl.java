/*
 * Binds a ScanVinFragmentVM to the scan screen's views: a darkened focus overlay, a camera
 * surface, a focus frame, a flash image and a close button. Each observable field of the view
 * model gets a local id from 0 to 10. onFieldChange turns a change in any of them into one bit of
 * mDirtyFlags. executeBindings later takes and clears those bits, re-reads only the matching
 * fields and passes their values to the static BindingAdapters methods. Bit 0x100 (the view model
 * itself) and bit 0x800 (full invalidation) are part of every field's mask, so replacing the model
 * or calling invalidateAll refreshes everything.
 */
package com.ralsatra.vinscanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsatra.vinscanner.BR;

/**
 * Implements the callback Listener so that both click listeners created in the constructor call
 * back into this object, each with its own source id.
 */
public class FragmentScanVinBindingImpl extends FragmentScanVinBinding implements com.ralsatra.vinscanner.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null and are used only as the include and id tables passed to mapBindings in the
     * public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * mCallback39 serves the flash image (source id 1) and mCallback40 serves the close button
     * (source id 2). Both are attached in executeBindings, and only when bit 0x800 is set.
     */
    private final android.view.View.OnClickListener mCallback40;

    /**
     * Holds one bit per tracked input: 0x1 cameraSource, 0x2 drawer, 0x4 realViewCallback, 0x8
     * aspectRatio, 0x10 rectFocus, 0x20 visibleFlash, 0x40 percentWidth, 0x80 percentHeight, 0x100
     * the view model, 0x200 detectViewCallback, 0x400 typeDarkView, 0x800 full invalidation.
     * Starting at -1 makes hasPendingBindings report true until the constructor's invalidateAll
     * replaces it with 0x800. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the 6 tagged views of the inflated root into an array and hands that array to the
     * private constructor.
     */
    public FragmentScanVinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * 11 is the number of observable local field ids (0 to 10) this binding registers. The entries
     * of bindings are cast to the view types the superclass constructor takes, and the null
     * arguments leave those slots without a view.
     */
    private FragmentScanVinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ralsatra.vinscanner.helper.vision.darkenedFocus.DarkenedFocusView) bindings[3]
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[4]
            , (android.view.SurfaceView) bindings[1]
            , null
            , (android.view.View) bindings[2]
            );
        // The tags were needed only so that mapBindings could find these views. Clearing them
        // frees each view's tag, and then the root is tagged with this binding.
        this.closeButton.setTag(null);
        this.constraintLayoutVisionDetectedVin.setTag(null);
        this.darkenedFocusView.setTag(null);
        this.imageViewFlash.setTag(null);
        this.textureViewCamera.setTag(null);
        this.viewFocusVinDetected.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 given here are the sourceId values that _internalCallbackOnClick
        // switches on.
        mCallback40 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x800, so the first executeBindings attaches both click listeners and, because
        // 0x800 is in every field mask, reads every view model field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with 0x800 instead of ORing it in. No pending change is lost,
        // because 0x800 is in every mask tested in executeBindings, so every block runs anyway.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing, and a
        // value that is not a ScanVinFragmentVM fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM ViewModel) {
        // Local id 8 registers this binding as a listener on the new model and drops the
        // registration on the previous one, so case 8 of onFieldChange always follows the current
        // model.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every field mask, so the next executeBindings re-reads and
            // re-registers every observable field of the new model. The click listeners are not
            // re-attached, because they read mViewModel only when clicked.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was given to updateRegistration for that observable.
        // Returning true tells the base class to schedule a rebind, and false means the change was
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCameraSource((androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.CameraSource>) object, fieldId);
            case 1 :
                return onChangeViewModelDrawer((androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer>) object, fieldId);
            case 2 :
                return onChangeViewModelRealViewCallback((androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback>) object, fieldId);
            case 3 :
                return onChangeViewModelAspectRatio((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelRectFocus((androidx.databinding.ObservableField<android.graphics.Rect>) object, fieldId);
            case 5 :
                return onChangeViewModelVisibleFlash((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelPercentWidth((androidx.databinding.ObservableFloat) object, fieldId);
            case 7 :
                return onChangeViewModelPercentHeight((androidx.databinding.ObservableFloat) object, fieldId);
            case 8 :
                return onChangeViewModel((com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM) object, fieldId);
            case 9 :
                return onChangeViewModelDetectViewCallback((androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback>) object, fieldId);
            case 10 :
                return onChangeViewModelTypeDarkView((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCameraSource(androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.CameraSource> ViewModelCameraSource, int fieldId) {
        // Only a whole-value notification (BR._all, which ObservableField.set sends) marks the
        // field dirty, and a notification for any other property id returns false. Each handler
        // below follows the same rule and sets only its own bit from the mDirtyFlags table.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDrawer(androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer> ViewModelDrawer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRealViewCallback(androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback> ViewModelRealViewCallback, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAspectRatio(androidx.databinding.ObservableField<java.lang.String> ViewModelAspectRatio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRectFocus(androidx.databinding.ObservableField<android.graphics.Rect> ViewModelRectFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleFlash(androidx.databinding.ObservableBoolean ViewModelVisibleFlash, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPercentWidth(androidx.databinding.ObservableFloat ViewModelPercentWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPercentHeight(androidx.databinding.ObservableFloat ViewModelPercentHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM ViewModel, int fieldId) {
        // For the view model itself, only a BR._all notification sets bit 0x100, which refreshes
        // every field. A notification naming a single property id is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetectViewCallback(androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback> ViewModelDetectViewCallback, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeDarkView(androidx.databinding.ObservableField<java.lang.String> ViewModelTypeDarkView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty bits in one locked step. A change that arrives while the
        // views are being updated sets fresh bits and is handled by a later pass instead of being
        // wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value defaults to null, false or 0f. Those defaults are what the adapters receive
        // whenever the view model or the individual field is null.
        com.ralsatra.vinscanner.helper.vision.CameraSource viewModelCameraSourceGet = null;
        com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer viewModelDrawerGet = null;
        com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM viewModel = mViewModel;
        androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer> viewModelDrawer = null;
        java.lang.String viewModelTypeDarkViewGet = null;
        androidx.databinding.ObservableBoolean viewModelVisibleFlash = null;
        boolean viewModelVisibleFlashGet = false;
        float viewModelPercentWidthGet = 0f;
        android.graphics.Rect viewModelRectFocusGet = null;
        com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback viewModelDetectViewCallbackGet = null;
        com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback viewModelRealViewCallbackGet = null;
        float viewModelPercentHeightGet = 0f;
        androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.CameraSource> viewModelCameraSource = null;
        java.lang.String viewModelAspectRatioGet = null;
        androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback> viewModelDetectViewCallback = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTypeDarkView = null;
        androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback> viewModelRealViewCallback = null;
        androidx.databinding.ObservableField<android.graphics.Rect> viewModelRectFocus = null;
        androidx.databinding.ObservableFloat viewModelPercentWidth = null;
        androidx.databinding.ObservableFloat viewModelPercentHeight = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAspectRatio = null;

        // 0xfff covers all twelve bits, so no field is read when nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask is the field's own bit plus 0x100 and 0x800, for example 0x901 = 0x800 |
            // 0x100 | 0x1 for cameraSource. If only visibleFlash changed (0x20), then 0x20 & 0x901
            // is 0, and only the two 0x920 blocks run, so only the flash visibility is set.
            if ((dirtyFlags & 0x901L) != 0) {

                    // read viewModel.cameraSource
                    viewModelCameraSource = null;

                if (viewModel != null) {
                    // read viewModel.cameraSource
                    viewModelCameraSource = viewModel.cameraSource;
                }
                // Passing the field just read, which may be null, moves the id-0 listener onto
                // whatever ObservableField the model now holds. This keeps a newly swapped-in
                // field instance observed and drops the old one.
                updateRegistration(0, viewModelCameraSource);


                // With a null model or a null field, the value stays null, and setCameraSource
                // receives null.
                if (viewModelCameraSource != null) {
                    // read viewModel.cameraSource.get()
                    viewModelCameraSourceGet = viewModelCameraSource.get();
                }
            }
            if ((dirtyFlags & 0x902L) != 0) {

                    // read viewModel.drawer
                    viewModelDrawer = null;

                if (viewModel != null) {
                    // read viewModel.drawer
                    viewModelDrawer = viewModel.drawer;
                }
                updateRegistration(1, viewModelDrawer);


                if (viewModelDrawer != null) {
                    // read viewModel.drawer.get()
                    viewModelDrawerGet = viewModelDrawer.get();
                }
            }
            if ((dirtyFlags & 0x904L) != 0) {

                    // read viewModel.realViewCallback
                    viewModelRealViewCallback = null;

                if (viewModel != null) {
                    // read viewModel.realViewCallback
                    viewModelRealViewCallback = viewModel.realViewCallback;
                }
                updateRegistration(2, viewModelRealViewCallback);


                if (viewModelRealViewCallback != null) {
                    // read viewModel.realViewCallback.get()
                    viewModelRealViewCallbackGet = viewModelRealViewCallback.get();
                }
            }
            if ((dirtyFlags & 0x908L) != 0) {

                    // read viewModel.aspectRatio
                    viewModelAspectRatio = null;

                if (viewModel != null) {
                    // read viewModel.aspectRatio
                    viewModelAspectRatio = viewModel.aspectRatio;
                }
                updateRegistration(3, viewModelAspectRatio);


                if (viewModelAspectRatio != null) {
                    // read viewModel.aspectRatio.get()
                    viewModelAspectRatioGet = viewModelAspectRatio.get();
                }
            }
            if ((dirtyFlags & 0x910L) != 0) {

                    // read viewModel.rectFocus
                    viewModelRectFocus = null;

                if (viewModel != null) {
                    // read viewModel.rectFocus
                    viewModelRectFocus = viewModel.rectFocus;
                }
                updateRegistration(4, viewModelRectFocus);


                if (viewModelRectFocus != null) {
                    // read viewModel.rectFocus.get()
                    viewModelRectFocusGet = viewModelRectFocus.get();
                }
            }
            // Without a model or field the flag stays false, and convertBooleanToVisibility then
            // receives false.
            if ((dirtyFlags & 0x920L) != 0) {

                    // read viewModel.visibleFlash
                    viewModelVisibleFlash = null;

                if (viewModel != null) {
                    // read viewModel.visibleFlash
                    viewModelVisibleFlash = viewModel.visibleFlash;
                }
                updateRegistration(5, viewModelVisibleFlash);


                if (viewModelVisibleFlash != null) {
                    // read viewModel.visibleFlash.get()
                    viewModelVisibleFlashGet = viewModelVisibleFlash.get();
                }
            }
            if ((dirtyFlags & 0x940L) != 0) {

                    // read viewModel.percentWidth
                    viewModelPercentWidth = null;

                if (viewModel != null) {
                    // read viewModel.percentWidth
                    viewModelPercentWidth = viewModel.percentWidth;
                }
                updateRegistration(6, viewModelPercentWidth);


                if (viewModelPercentWidth != null) {
                    // read viewModel.percentWidth.get()
                    viewModelPercentWidthGet = viewModelPercentWidth.get();
                }
            }
            if ((dirtyFlags & 0x980L) != 0) {

                    // read viewModel.percentHeight
                    viewModelPercentHeight = null;

                if (viewModel != null) {
                    // read viewModel.percentHeight
                    viewModelPercentHeight = viewModel.percentHeight;
                }
                updateRegistration(7, viewModelPercentHeight);


                if (viewModelPercentHeight != null) {
                    // read viewModel.percentHeight.get()
                    viewModelPercentHeightGet = viewModelPercentHeight.get();
                }
            }
            // This mask and 0xd00 follow the same pattern: 0x800 | 0x100 plus bit 0x200 or bit
            // 0x400.
            if ((dirtyFlags & 0xb00L) != 0) {

                    // read viewModel.detectViewCallback
                    viewModelDetectViewCallback = null;

                if (viewModel != null) {
                    // read viewModel.detectViewCallback
                    viewModelDetectViewCallback = viewModel.detectViewCallback;
                }
                updateRegistration(9, viewModelDetectViewCallback);


                if (viewModelDetectViewCallback != null) {
                    // read viewModel.detectViewCallback.get()
                    viewModelDetectViewCallbackGet = viewModelDetectViewCallback.get();
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    // read viewModel.typeDarkView
                    viewModelTypeDarkView = null;

                if (viewModel != null) {
                    // read viewModel.typeDarkView
                    viewModelTypeDarkView = viewModel.typeDarkView;
                }
                updateRegistration(10, viewModelTypeDarkView);


                if (viewModelTypeDarkView != null) {
                    // read viewModel.typeDarkView.get()
                    viewModelTypeDarkViewGet = viewModelTypeDarkView.get();
                }
            }
        }
        // The listeners do not capture a model; they look up mViewModel at click time. Because of
        // that, attaching them once on full invalidation is enough.
        if ((dirtyFlags & 0x800L) != 0) {

            this.closeButton.setOnClickListener(mCallback40);
            this.imageViewFlash.setOnClickListener(mCallback39);
        }
        // When several of these bits are set together, darkenedFocusView receives its type first,
        // then its drawer, then its focus rectangle.
        if ((dirtyFlags & 0xd00L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setType(this.darkenedFocusView, viewModelTypeDarkViewGet);
        }
        if ((dirtyFlags & 0x902L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setDrawer(this.darkenedFocusView, viewModelDrawerGet);
        }
        if ((dirtyFlags & 0x910L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setRectFocus(this.darkenedFocusView, viewModelRectFocusGet);
        }
        if ((dirtyFlags & 0x920L) != 0) {

            this.imageViewFlash.setVisibility(com.ralsatra.vinscanner.screen.binding.BindingConversions.convertBooleanToVisibility(viewModelVisibleFlashGet));
        }
        // When both bits are set, textureViewCamera receives realViewCallback through
        // setDetectViewBuild before setCameraSource runs.
        if ((dirtyFlags & 0x904L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setDetectViewBuild(this.textureViewCamera, viewModelRealViewCallbackGet);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setCameraSource(this.textureViewCamera, viewModelCameraSourceGet);
        }
        // viewFocusVinDetected receives the width percent, the height percent, the dimension ratio
        // and then its own detectViewCallback. Without a model, both percents are 0f and the ratio
        // and callback are null.
        if ((dirtyFlags & 0x940L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setPercentWidth(this.viewFocusVinDetected, viewModelPercentWidthGet);
        }
        if ((dirtyFlags & 0x980L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setPercentHeight(this.viewFocusVinDetected, viewModelPercentHeightGet);
        }
        if ((dirtyFlags & 0x908L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setDimensionRatio(this.viewFocusVinDetected, viewModelAspectRatioGet);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            // The same setDetectViewBuild adapter used for textureViewCamera is applied here with
            // the separate detectViewCallback field.
            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setDetectViewBuild(this.viewFocusVinDetected, viewModelDetectViewCallbackGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with in the constructor: 1 for the flash
        // image and 2 for the close button. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM viewModel = mViewModel;



                // mViewModel is read once into a local, so the null check and the call use the
                // same model even if setViewModel replaces it on another thread. With no model,
                // the click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // A flash-image click only asks the model to change its flash state. Any
                    // resulting visibleFlash change comes back through onFieldChange like any
                    // other update.
                    viewModel.changeStateFlash();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM viewModel = mViewModel;



                // This case uses the same single read of mViewModel and null check as case 1.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Passes the clicked view, which is the close button, on to the model.
                    viewModel.onNavigationIconClicked(callbackArg_0);
                }
                break;
            }
        }
    }
}
