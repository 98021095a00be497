/*
 * Binds a Service model to a card item: the name text, the name's colour, and an icon chosen by
 * the service's availability. Setting a service registers it as observed field 0, so its property
 * changes reach onFieldChange and set bits in mDirtyFlags. executeBindings copies and clears those
 * bits under the lock, then recomputes and writes only the views whose inputs changed. The clicker
 * variable is stored but never applied to a view here.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvitia.R;
import com.evvitia.binding_version.BindingAdapters;
import com.evvitia.binding_version.MultiItemBindingAdapter;
import com.evvitia.models.Service;
import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ItemServiceBindingImpl extends ItemServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view with id imageArrow into slot 3 of the four-slot array that the
        // private constructor reads; slots 0 to 2 come from the tagged views.
        sViewsWithIds.put(R.id.imageArrow, 3);
    }

    /**
     * Pending-work bits: 0x1 means the service was replaced, 0x4 to 0x20 mean service property
     * changes, and 0x40 means a full rebind. The value starts at -1, which marks everything, until
     * the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ItemServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the service is tracked, in slot 0.
        super(bindingComponent, root, 1
            , (MaterialCardView) bindings[0]
            , (ImageView) bindings[3]
            , (CircularImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clearing the tags leaves them free for other uses once the views are bound to fields.
        this.cardViewService.setTag(null);
        this.imageIcon.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask that executeBindings tests (0x7d, 0x5d, 0x45, 0x61),
                // so a full rebind refreshes every bound view.
                mDirtyFlags = 0x40L;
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
        // Id 48 is the id that setService also passes to notifyPropertyChanged. Any id other than
        // 9 or 48 returns false, which tells the caller this layout has no such variable.
        if (9 == variableId) {
            setClicker((MultiItemBindingAdapter.OnItemViewClickListener) variable);
        }
        else if (48 == variableId) {
            setService((Service) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClicker(@Nullable MultiItemBindingAdapter.OnItemViewClickListener Clicker) {
        // No dirty bit is set and no rebind is requested, so a new clicker changes nothing on
        // screen here.
        this.mClicker = Clicker;
    }
    @Override
    public void setService(@Nullable Service Service) {
        // Moves the observation in slot 0 to the new object, so only the current service's changes
        // mark this binding dirty.
        updateRegistration(0, Service);
        this.mService = Service;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeService((Service) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id of the observed service into a dirty bit; fieldId 0 sets the same bit as
     * replacing the service. Returning true asks for a rebind, and unknown ids return false and
     * are ignored.
     */
    private boolean onChangeService(Service Service, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing inside the lock means bits set while the views are being written are
        // kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Service service = mService;
        String mServiceIsAvailableMServiceIconMServiceIconEnable = null;
        String mServiceIcon = null;
        String mServiceIconEnable = null;
        String mServiceName = null;
        boolean mServiceIsAvailable = false;
        int mServiceIsAvailableTextNameColor = 0;

        if ((dirtyFlags & 0x7dL) != 0) {
            // Example: a change that sets only 0x20 fails 0x5d (0x40, 0x10, 0x8, 0x4, 0x1), so
            // availability is skipped, but it passes 0x61, so only the name is refreshed. 0x4
            // drives both the colour and the icon, while 0x8 and 0x10 drive only the icon.
            if ((dirtyFlags & 0x5dL) != 0) {
                if (service != null) {
                    mServiceIsAvailable = service.isAvailable();
                }
                if ((dirtyFlags & 0x45L) != 0) {
                    if(mServiceIsAvailable) {
                            // These local bits record which branch availability took; only 0x400
                            // and 0x200 are read later, to fetch just the icon that will be shown.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x5dL) != 0) {
                        if(mServiceIsAvailable) {
                            dirtyFlags |= 0x400L;
                        }
                        else {
                            dirtyFlags |= 0x200L;
                        }
                }
                if ((dirtyFlags & 0x45L) != 0) {
                    // unavailable services are shown greyed out
                    if(mServiceIsAvailable) {
                        mServiceIsAvailableTextNameColor = getColorFromResource(textName, R.color.text_black);
                    }
                    else {
                        mServiceIsAvailableTextNameColor = getColorFromResource(textName, R.color.grey2);
                    }
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (service != null) {
                    mServiceName = service.getName();
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            if (service != null) {
                mServiceIcon = service.getIcon();
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            if (service != null) {
                mServiceIconEnable = service.getIconEnable();
            }
        }
        if ((dirtyFlags & 0x5dL) != 0) {
            // An available service shows getIcon and any other shows getIconEnable. With a null
            // service, availability stays false and both strings stay null, so a null source is
            // passed along with the placeholder drawable.
            mServiceIsAvailableMServiceIconMServiceIconEnable = mServiceIsAvailable ? mServiceIcon : mServiceIconEnable;
            BindingAdapters.loadImageWithPlaceholder(this.imageIcon,
                    mServiceIsAvailableMServiceIconMServiceIconEnable,
                    AppCompatResources.getDrawable(this.imageIcon.getContext(), R.drawable.vehicle_placeholder));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A null service leaves mServiceName null, which is what gets written to the view.
            TextViewBindingAdapter.setText(this.textName, mServiceName);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.textName.setTextColor(mServiceIsAvailableTextNameColor);
        }
    }
}
