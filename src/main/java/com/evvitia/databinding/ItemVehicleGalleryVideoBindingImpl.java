/*
 * Keeps the gallery video's PlayerView and progress bar in step with media and isLoading using a
 * three-bit dirty mask. Setting either variable, or a change inside the observed isLoading, only
 * sets bits and requests a rebind. executeBindings then sets the mask to zero under the lock and
 * applies the values. BindingAdapters.loadVideo runs when any bit is set, while the progress bar's
 * visibility is recomputed only for the isLoading or full-refresh bit.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds one gallery page: the player (binding_1, id video) plays media.url through the videoLink/isImageLoading adapter; the progress bar (binding_2) shows while isLoading is true.
 */
public class ItemVehicleGalleryVideoBindingImpl extends ItemVehicleGalleryVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public ItemVehicleGalleryVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three view slots: 0 is the FrameLayout root, 1 the PlayerView handed
        // to the parent as video, and 2 the ProgressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemVehicleGalleryVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: isLoading 0.
        super(bindingComponent, root, 1
            , (androidx.media3.ui.PlayerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The parent constructor stores the PlayerView, so its tag is cleared through the
        // inherited video field.
        this.video.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the mask with 0x4 marks a full refresh, since every mask
                // executeBindings tests includes that bit.
                mDirtyFlags = 0x4L;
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
        // Ids 15 and 10 map to media and isLoading; unknown ids are ignored and reported with
        // false.
        if (15 == variableId) {
            setMedia((com.evvitia.models.Media) variable);
        }
        else if (10 == variableId) {
            setIsLoading((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedia(@Nullable com.evvitia.models.Media Media) {
        this.mMedia = Media;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setIsLoading(@Nullable androidx.databinding.ObservableBoolean IsLoading) {
        // Swaps the object observed as local field 0, so a set() on the new ObservableBoolean
        // triggers onFieldChange.
        updateRegistration(0, IsLoading);
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; a whole-object change (fieldId 0) marks isLoading dirty, and
        // returning true asks for a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Because the mask is cleared inside the lock, a setter that runs during this pass
            // sets its bit again and gets another pass.
            mDirtyFlags = 0;
        }
        com.evvitia.models.Media media = mMedia;
        androidx.databinding.ObservableBoolean isLoading = mIsLoading;
        java.lang.String mediaUrl = null;
        boolean isLoadingGet = false;
        int isLoadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            if (media != null) {
                // read media.url
                mediaUrl = media.getUrl();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (isLoading != null) {
                // read isLoading.get()
                isLoadingGet = isLoading.get();
            }
            // With isLoading null the bar is GONE; for example, isLoading.get() returning true
            // gives VISIBLE.
            isLoadingViewVISIBLEViewGONE = ((isLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x7 calls loadVideo for any dirty bit, so a change to isLoading alone also
            // reaches the player adapter.
            com.evvitia.binding_version.BindingAdapters.loadVideo(this.video, mediaUrl, isLoading);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): media
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
