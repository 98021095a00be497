/*
 * Shows one media picture. setMedia stores the Media, marks bit 0x1 dirty and requests a rebind;
 * executeBindings then reads the URL and hands it to an image loader together with a square size
 * and a placeholder. The same lock guards mDirtyFlags in every method that reads or writes it, and
 * the invalidateAll call in the constructor queues the first full bind.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

public class ItemVehicleSmallPictureBindingImpl extends ItemVehicleSmallPictureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemVehicleSmallPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 2 slots: slot 0 is the root ConstraintLayout and slot 1 is the picture
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemVehicleSmallPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imageViewPhotoCar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything, and it replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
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
        // Only id 33 maps to setMedia; any other id returns false.
        if (33 == variableId) {
            setMedia((com.evvitia.models.Media) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setMedia call during binding leaves its
            // bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mediaUrl = null;
        com.evvitia.models.Media media = mMedia;

        // With a null media the URL stays null, and that null is still passed to the loader below.
        if ((dirtyFlags & 0x3L) != 0) {


            if (media != null) {
                // read media.url
                mediaUrl = media.getUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Width and height both use R.dimen.small_image_size, read in pixels from the view's
            // resources. The placeholder comes from vehicle_placeholder.
            com.evvitia.binding_version.BindingAdapters.loadImageWithSizes(this.imageViewPhotoCar, mediaUrl, imageViewPhotoCar.getResources().getDimension(R.dimen.small_image_size), imageViewPhotoCar.getResources().getDimension(R.dimen.small_image_size), androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewPhotoCar.getContext(), R.drawable.vehicle_placeholder));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
