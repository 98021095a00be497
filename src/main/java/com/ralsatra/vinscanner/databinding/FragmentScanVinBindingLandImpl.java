/*
 * Binds the views of a camera scanning layout to a ScanVinFragmentVM. The layout reads twelve
 * observable properties plus the view model itself. Each has a local id from 0 to 12 and a
 * matching bit in mDirtyFlags. A change notification goes through onFieldChange, sets that bit and
 * asks for a rebind. executeBindings then takes and clears the bits under the object lock. It
 * re-reads and re-registers only the properties whose bit, the view-model bit 0x400 or the
 * full-refresh bit 0x2000 is set, and pushes them into the views through BindingAdapters and
 * BindingConversions. Clicks on the flash and close buttons return through
 * _internalCallbackOnClick with source ids 1 and 2 and are forwarded to the current view model.
 */
package com.ralsatra.vinscanner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsatra.vinscanner.BR;
import com.ralsatra.vinscanner.R;

/**
 * Implements the click Listener interface so the two OnClickListener objects built in the
 * constructor can route clicks back here, tagged with their source id.
 */
public class FragmentScanVinBindingLandImpl extends FragmentScanVinBinding implements com.ralsatra.vinscanner.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so only this layout's own views are mapped.
        sIncludes = null;
        // The three guideline ids are placed in slots 7, 8 and 9 of the bindings array. The
        // private constructor reads them back from those slots. They have no bound expressions, so
        // only their position matters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineTip, 7);
        sViewsWithIds.put(R.id.guidelineStart, 8);
        sViewsWithIds.put(R.id.guidelineEnd, 9);
    }

    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    // holder for activeProperty invalidations
    private long mDirtyFlags = -1L;

    public FragmentScanVinBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers slots 0–9, which the private constructor casts one by one.
        // Slots 7–9 come from sViewsWithIds and the others from the layout's bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentScanVinBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the count of local field ids, 0 to 12, that updateRegistration and onFieldChange
        // use. Each slot is cast to the view type the superclass field expects. Changing a view's
        // type or slot in the layout therefore needs a matching change to these casts.
        super(bindingComponent, root, 13
                , (android.widget.ImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.ralsatra.vinscanner.helper.vision.darkenedFocus.DarkenedFocusView) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.view.SurfaceView) bindings[1]
                , (com.ralsatra.vinscanner.helper.vision.tip.TipView) bindings[4]
                , (android.view.View) bindings[2]
        );
        // Clears each bound view's tag now that the view is held in a field; the root is tagged
        // separately by setRootTag.
        this.closeButton.setTag(null);
        this.constraintLayoutVisionDetectedVin.setTag(null);
        this.darkenedFocusView.setTag(null);
        this.imageViewFlash.setTag(null);
        this.textureViewCamera.setTag(null);
        this.tipView.setTag(null);
        this.viewFocusVinDetected.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 2);
        // Source ids 1 and 2 are the values _internalCallbackOnClick switches on. The listeners
        // are attached to imageViewFlash and closeButton only in executeBindings, under bit
        // 0x2000.
        mCallback1 = new com.ralsatra.vinscanner.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which reads every property and attaches both click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 13 is set. Every read and write block in executeBindings tests a mask
                // containing 0x2000, so the next pass refreshes everything, listeners included.
                mDirtyFlags = 0x2000L;
        }
        // The views change only when the scheduled executeBindings runs, not during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, means executeBindings has not yet consumed a
        // change. With no included bindings, only this object's flags are checked.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable accepted; any other id leaves state untouched and returns
        // false. A non-null value that is not a ScanVinFragmentVM fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM ViewModel) {
        // Registers the view model itself under local id 10, so its whole-object notifications
        // reach onChangeViewModel. Passing null drops the earlier registration.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every property mask in executeBindings includes 0x400, so a new view model makes all
            // twelve properties be re-read and re-registered. The listener block tests only 0x2000
            // and is skipped; the listeners read mViewModel at click time anyway.
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that its viewModel variable changed, separately from
        // scheduling the rebind below.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id given to updateRegistration, so ids 0–12 here must match
        // those used in executeBindings and setViewModel. Returning true makes the base class
        // request a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCameraSource((androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.CameraSource>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibleTip((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelOnTouchListener((androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.tip.TouchableListener>) object, fieldId);
            case 3 :
                return onChangeViewModelDrawer((androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer>) object, fieldId);
            case 4 :
                return onChangeViewModelRealViewCallback((androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback>) object, fieldId);
            case 5 :
                return onChangeViewModelAspectRatio((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelRectFocus((androidx.databinding.ObservableField<android.graphics.Rect>) object, fieldId);
            case 7 :
                return onChangeViewModelVisibleFlash((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelPercentWidth((androidx.databinding.ObservableFloat) object, fieldId);
            case 9 :
                return onChangeViewModelPercentHeight((androidx.databinding.ObservableFloat) object, fieldId);
            case 10 :
                return onChangeViewModel((com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM) object, fieldId);
            case 11 :
                return onChangeViewModelDetectViewCallback((androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback>) object, fieldId);
            case 12 :
                return onChangeViewModelTypeDarkView((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 drives setCameraSource on textureViewCamera.
     */
    private boolean onChangeViewModelCameraSource(androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.CameraSource> ViewModelCameraSource, int fieldId) {
        // Only a whole-object notification (BR._all) sets the bit. A notification naming a
        // specific property id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the visibility of tipView.
     */
    private boolean onChangeViewModelVisibleTip(androidx.databinding.ObservableBoolean ViewModelVisibleTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the touch listener on constraintLayoutVisionDetectedVin.
     */
    private boolean onChangeViewModelOnTouchListener(androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.tip.TouchableListener> ViewModelOnTouchListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives setDrawer on darkenedFocusView.
     */
    private boolean onChangeViewModelDrawer(androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer> ViewModelDrawer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives setDetectViewBuild on textureViewCamera.
     */
    private boolean onChangeViewModelRealViewCallback(androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback> ViewModelRealViewCallback, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives setDimensionRatio on viewFocusVinDetected.
     */
    private boolean onChangeViewModelAspectRatio(androidx.databinding.ObservableField<java.lang.String> ViewModelAspectRatio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives setRectFocus on darkenedFocusView.
     */
    private boolean onChangeViewModelRectFocus(androidx.databinding.ObservableField<android.graphics.Rect> ViewModelRectFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the visibility of imageViewFlash.
     */
    private boolean onChangeViewModelVisibleFlash(androidx.databinding.ObservableBoolean ViewModelVisibleFlash, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives setPercentWidth on viewFocusVinDetected.
     */
    private boolean onChangeViewModelPercentWidth(androidx.databinding.ObservableFloat ViewModelPercentWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives setPercentHeight on viewFocusVinDetected.
     */
    private boolean onChangeViewModelPercentHeight(androidx.databinding.ObservableFloat ViewModelPercentHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 appears in every property mask, so a whole-object change on the view model
     * re-reads all twelve properties, just as setViewModel does.
     */
    private boolean onChangeViewModel(com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives setDetectViewBuild on viewFocusVinDetected.
     */
    private boolean onChangeViewModelDetectViewCallback(androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback> ViewModelDetectViewCallback, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives setType on darkenedFocusView.
     */
    private boolean onChangeViewModelTypeDarkView(androidx.databinding.ObservableField<java.lang.String> ViewModelTypeDarkView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a notification arriving mid-pass sets fresh
        // bits and schedules another pass. Without this, the end of the current pass would wipe
        // that notification.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (null, false, 0f) are what the adapters receive when the view model or a
        // property holder is null.
        androidx.databinding.ObservableBoolean viewModelVisibleTip = null;
        java.lang.String viewModelAspectRatioGet = null;
        boolean viewModelVisibleFlashGet = false;
        androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.tip.TouchableListener> viewModelOnTouchListener = null;
        float viewModelPercentWidthGet = 0f;
        androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback> viewModelDetectViewCallback = null;
        androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.CameraSource> viewModelCameraSource = null;
        com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM viewModel = mViewModel;
        androidx.databinding.ObservableFloat viewModelPercentHeight = null;
        com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer viewModelDrawerGet = null;
        android.graphics.Rect viewModelRectFocusGet = null;
        boolean viewModelVisibleTipGet = false;
        float viewModelPercentHeightGet = 0f;
        androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback> viewModelRealViewCallback = null;
        androidx.databinding.ObservableField<com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer> viewModelDrawer = null;
        androidx.databinding.ObservableBoolean viewModelVisibleFlash = null;
        com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback viewModelRealViewCallbackGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAspectRatio = null;
        com.ralsatra.vinscanner.helper.vision.tip.TouchableListener viewModelOnTouchListenerGet = null;
        com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback viewModelDetectViewCallbackGet = null;
        androidx.databinding.ObservableField<android.graphics.Rect> viewModelRectFocus = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTypeDarkView = null;
        androidx.databinding.ObservableFloat viewModelPercentWidth = null;
        com.ralsatra.vinscanner.helper.vision.CameraSource viewModelCameraSourceGet = null;
        java.lang.String viewModelTypeDarkViewGet = null;

        // 0x3fff covers bits 0–13, so any pending change enters the read phase. Example: after
        // visibleTip notifies, dirtyFlags is 0x2. Then 0x2 & 0x2402 is nonzero and the tip block
        // runs, while 0x2 & 0x2401 is 0 and the camera source is skipped.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // 0x2401 is 0x2000 | 0x400 | 0x1. Each read block uses its own bit plus the view-model
            // and full-refresh bits.
            if ((dirtyFlags & 0x2401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cameraSource
                        viewModelCameraSource = viewModel.cameraSource;
                    }
                    // This call runs even when the holder is null, so a missing holder drops the
                    // listener on the previously registered one. A new holder replaces the old one
                    // under id 0.
                    updateRegistration(0, viewModelCameraSource);


                    // With a null holder, viewModelCameraSourceGet stays null, and null is what
                    // setCameraSource receives.
                    if (viewModelCameraSource != null) {
                        // read viewModel.cameraSource.get()
                        viewModelCameraSourceGet = viewModelCameraSource.get();
                    }
            }
            if ((dirtyFlags & 0x2402L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibleTip
                        viewModelVisibleTip = viewModel.visibleTip;
                    }
                    // Local id 1 must match the case in onFieldChange that sets bit 0x2.
                    updateRegistration(1, viewModelVisibleTip);


                    if (viewModelVisibleTip != null) {
                        // read viewModel.visibleTip.get()
                        viewModelVisibleTipGet = viewModelVisibleTip.get();
                    }
            }
            if ((dirtyFlags & 0x2404L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onTouchListener
                        viewModelOnTouchListener = viewModel.onTouchListener;
                    }
                    updateRegistration(2, viewModelOnTouchListener);


                    if (viewModelOnTouchListener != null) {
                        // read viewModel.onTouchListener.get()
                        viewModelOnTouchListenerGet = viewModelOnTouchListener.get();
                    }
            }
            if ((dirtyFlags & 0x2408L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drawer
                        viewModelDrawer = viewModel.drawer;
                    }
                    updateRegistration(3, viewModelDrawer);


                    if (viewModelDrawer != null) {
                        // read viewModel.drawer.get()
                        viewModelDrawerGet = viewModelDrawer.get();
                    }
            }
            if ((dirtyFlags & 0x2410L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.realViewCallback
                        viewModelRealViewCallback = viewModel.realViewCallback;
                    }
                    updateRegistration(4, viewModelRealViewCallback);


                    if (viewModelRealViewCallback != null) {
                        // read viewModel.realViewCallback.get()
                        viewModelRealViewCallbackGet = viewModelRealViewCallback.get();
                    }
            }
            if ((dirtyFlags & 0x2420L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.aspectRatio
                        viewModelAspectRatio = viewModel.aspectRatio;
                    }
                    updateRegistration(5, viewModelAspectRatio);


                    if (viewModelAspectRatio != null) {
                        // read viewModel.aspectRatio.get()
                        viewModelAspectRatioGet = viewModelAspectRatio.get();
                    }
            }
            if ((dirtyFlags & 0x2440L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rectFocus
                        viewModelRectFocus = viewModel.rectFocus;
                    }
                    updateRegistration(6, viewModelRectFocus);


                    if (viewModelRectFocus != null) {
                        // read viewModel.rectFocus.get()
                        viewModelRectFocusGet = viewModelRectFocus.get();
                    }
            }
            if ((dirtyFlags & 0x2480L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibleFlash
                        viewModelVisibleFlash = viewModel.visibleFlash;
                    }
                    updateRegistration(7, viewModelVisibleFlash);


                    // A null holder leaves false, which is then passed to
                    // convertBooleanToVisibility.
                    if (viewModelVisibleFlash != null) {
                        // read viewModel.visibleFlash.get()
                        viewModelVisibleFlashGet = viewModelVisibleFlash.get();
                    }
            }
            if ((dirtyFlags & 0x2500L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.percentWidth
                        viewModelPercentWidth = viewModel.percentWidth;
                    }
                    updateRegistration(8, viewModelPercentWidth);


                    // A null holder leaves 0f, which setPercentWidth then receives.
                    if (viewModelPercentWidth != null) {
                        // read viewModel.percentWidth.get()
                        viewModelPercentWidthGet = viewModelPercentWidth.get();
                    }
            }
            if ((dirtyFlags & 0x2600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.percentHeight
                        viewModelPercentHeight = viewModel.percentHeight;
                    }
                    updateRegistration(9, viewModelPercentHeight);


                    if (viewModelPercentHeight != null) {
                        // read viewModel.percentHeight.get()
                        viewModelPercentHeightGet = viewModelPercentHeight.get();
                    }
            }
            // 0x2c00 is 0x2000 | 0x800 | 0x400.
            if ((dirtyFlags & 0x2c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detectViewCallback
                        viewModelDetectViewCallback = viewModel.detectViewCallback;
                    }
                    updateRegistration(11, viewModelDetectViewCallback);


                    if (viewModelDetectViewCallback != null) {
                        // read viewModel.detectViewCallback.get()
                        viewModelDetectViewCallbackGet = viewModelDetectViewCallback.get();
                    }
            }
            // 0x3400 is 0x2000 | 0x1000 | 0x400.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.typeDarkView
                        viewModelTypeDarkView = viewModel.typeDarkView;
                    }
                    updateRegistration(12, viewModelTypeDarkView);


                    if (viewModelTypeDarkView != null) {
                        // read viewModel.typeDarkView.get()
                        viewModelTypeDarkViewGet = viewModelTypeDarkView.get();
                    }
            }
        }
        // The listeners are attached only on a full refresh. They need no re-attachment when the
        // view model changes, because they look up mViewModel when clicked.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.closeButton.setOnClickListener(mCallback2);
            this.imageViewFlash.setOnClickListener(mCallback1);
        }
        // Each write block uses exactly the mask of its read block, so the value passed here was
        // read during this pass.
        if ((dirtyFlags & 0x2404L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setOnTouchListener(this.constraintLayoutVisionDetectedVin, viewModelOnTouchListenerGet);
        }
        // In a pass where several of its bits are set, darkenedFocusView receives the drawer, then
        // the focus rectangle, then the type, in that order.
        if ((dirtyFlags & 0x2408L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setDrawer(this.darkenedFocusView, viewModelDrawerGet);
        }
        if ((dirtyFlags & 0x2440L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setRectFocus(this.darkenedFocusView, viewModelRectFocusGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setType(this.darkenedFocusView, viewModelTypeDarkViewGet);
        }
        if ((dirtyFlags & 0x2480L) != 0) {

            this.imageViewFlash.setVisibility(com.ralsatra.vinscanner.screen.binding.BindingConversions.convertBooleanToVisibility(viewModelVisibleFlashGet));
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            // textureViewCamera gets the camera source before the realViewCallback when both bits
            // are set.
            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setCameraSource(this.textureViewCamera, viewModelCameraSourceGet);
        }
        if ((dirtyFlags & 0x2410L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setDetectViewBuild(this.textureViewCamera, viewModelRealViewCallbackGet);
        }
        if ((dirtyFlags & 0x2402L) != 0) {

            this.tipView.setVisibility(com.ralsatra.vinscanner.screen.binding.BindingConversions.convertBooleanToVisibility(viewModelVisibleTipGet));
        }
        if ((dirtyFlags & 0x2c00L) != 0) {

            // In one pass, viewFocusVinDetected receives the detect callback, then the dimension
            // ratio, then percent height, then percent width.
            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setDetectViewBuild(this.viewFocusVinDetected, viewModelDetectViewCallbackGet);
        }
        if ((dirtyFlags & 0x2420L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setDimensionRatio(this.viewFocusVinDetected, viewModelAspectRatioGet);
        }
        if ((dirtyFlags & 0x2600L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setPercentHeight(this.viewFocusVinDetected, viewModelPercentHeightGet);
        }
        if ((dirtyFlags & 0x2500L) != 0) {

            com.ralsatra.vinscanner.screen.binding.BindingAdapters.setPercentWidth(this.viewFocusVinDetected, viewModelPercentWidthGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the imageViewFlash listener and 2 is the closeButton listener, as built
        // in the constructor; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click that arrives before any view model is set is dropped.
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeStateFlash();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Forwards the clicked view, which is closeButton.
                    viewModel.onNavigationIconClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.cameraSource
        flag 1 (0x2L): viewModel.visibleTip
        flag 2 (0x4L): viewModel.onTouchListener
        flag 3 (0x8L): viewModel.drawer
        flag 4 (0x10L): viewModel.realViewCallback
        flag 5 (0x20L): viewModel.aspectRatio
        flag 6 (0x40L): viewModel.rectFocus
        flag 7 (0x80L): viewModel.visibleFlash
        flag 8 (0x100L): viewModel.percentWidth
        flag 9 (0x200L): viewModel.percentHeight
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): viewModel.detectViewCallback
        flag 12 (0x1000L): viewModel.typeDarkView
        flag 13 (0x2000L): null
    flag mapping end*/
}
