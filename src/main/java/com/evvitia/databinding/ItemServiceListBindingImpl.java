/*
 * Binds a Service to a list row: its name, its icon, its price label and price colour, an optional
 * origin price, the info button tint and a click callback. Setter calls and service property
 * changes set bits in mDirtyFlags. executeBindings copies and clears those bits, computes derived
 * values only where bits are dirty, and adds local bits of 0x200 and above to record which branch
 * each condition took. It then writes each view whose mask matches. Clicks on the info button pass
 * through mCallback62 to the clicker, together with the current service.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvitia.R;
import com.evvitia.binding_version.BindingAdapters;
import com.evvitia.binding_version.BindingConversions;
import com.evvitia.binding_version.MultiItemBindingAdapter;
import com.evvitia.binding_version.Utils;
import com.evvitia.generated.callback.OnClickListener;
import com.evvitia.models.Service;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Implementing the listener interface lets mCallback62 route clicks back into
 * _internalCallbackOnClick.
 */
public class ItemServiceListBindingImpl extends ItemServiceListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts and no id-only views, so all six slots come from tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback62;

    /**
     * 0x1 means the service was replaced, 0x2 the clicker, 0x4 to 0x80 service property changes,
     * and 0x100 a full rebind. Higher bits exist only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemServiceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root, 1 the image, 2 the name, 3 the price, 4 the origin price and 5 the info
     * button.
     */
    private ItemServiceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (CircularImageView) bindings[1]
            , (ImageButton) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceTxt.setTag(null);
        this.serviceImg.setTag(null);
        this.serviceInfoBtn.setTag(null);
        this.serviceName.setTag(null);
        this.textViewOriginPrice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new OnClickListener(this, 1);
        // The info button gets mCallback62 only in a pass where bit 0x100 is set, which this call
        // sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so this refreshes all
                // views and also attaches the click listener.
                mDirtyFlags = 0x100L;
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
        if (48 == variableId) {
            setService((Service) variable);
        }
        else if (9 == variableId) {
            setClicker((MultiItemBindingAdapter.OnItemViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setService(@Nullable Service Service) {
        updateRegistration(0, Service);
        this.mService = Service;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in no mask that executeBindings tests, so the rebind updates no view. The new
     * listener still takes effect because the click callback reads mClicker at click time.
     */
    @Override
    public void setClicker(@Nullable MultiItemBindingAdapter.OnItemViewClickListener Clicker) {
        this.mClicker = Clicker;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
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
     * Maps property ids to bits: 0 to 0x1, 5 to 0x4, 23 to 0x8, 24 to 0x10, 37 to 0x20, 42 to 0x40
     * and 39 to 0x80. For example, 0x20 feeds only the name mask 0x121, while 0x40 feeds the
     * price, origin price and availability paths.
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
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside the lock keeps bits that arrive during the pass for the next
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            Service service = mService;
            boolean textViewOriginPriceVisible = false;
            String mServiceName = null;
            boolean mServiceHasOriginPrice = false;
            String originPriceText = null;
            boolean mServiceIsAvailable = false;
            int serviceNameTextColor = 0;
            int serviceInfoBtnTint = 0;
            String mServicePrice = null;
            boolean mServicePriceIsFree = false;
            String mServiceOriginPrice = null;
            String mServiceIconEnable = null;
            String mServiceIcon = null;
            String mServiceIsAvailableMServiceIconMServiceIconEnable = null;
            String priceText = null;
            boolean mServiceOriginPriceNotZero = false;
            boolean mServiceOriginPriceEqualsPrice = false;
            boolean mServiceOriginPriceDiffers = false;
            boolean priceHighlighted = false;
            int priceTextColor = 0;

        // 0x1fd covers every input bit except the clicker's 0x2.
        if ((dirtyFlags & 0x1fdL) != 0) {
            if ((dirtyFlags & 0x121L) != 0) {
                if (service != null) {
                    mServiceName = service.getName();
                }
            }
            // The origin price counts as present when it is non-null. Bit 0x400000 or 0x200000
            // records which case holds, and 0x400000 later enables the "not zero" check.
            if ((dirtyFlags & 0x1c1L) != 0) {
                if (service != null) {
                    mServiceOriginPrice = service.getOriginPrice();
                }
                mServiceHasOriginPrice = mServiceOriginPrice != null;
                if(mServiceHasOriginPrice) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                if ((dirtyFlags & 0x2000L) != 0) {
                    if(mServiceHasOriginPrice) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    originPriceText = textViewOriginPrice.getResources()
                            .getString(R.string.confirm_view_text_view_origin_price, mServiceOriginPrice);
                }
            }
            // Bits 0x10000000 and 0x8000000 are recorded but not read later. 0x40000 and 0x20000
            // pick which icon to fetch, and 0x1000000 marks an available service whose price
            // colour is computed.
            if ((dirtyFlags & 0x1ddL) != 0) {
                if (service != null) {
                    mServiceIsAvailable = service.isAvailable();
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    if(mServiceIsAvailable) {
                            dirtyFlags |= 0x10000L | 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L | 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x11dL) != 0) {
                    if(mServiceIsAvailable) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x1c5L) != 0) {
                    if(mServiceIsAvailable) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    // An available service gets a text_black name and a colorAccent tint; an
                    // unavailable one gets grey2 for both.
                    serviceNameTextColor = getColorFromResource(serviceName,
                            mServiceIsAvailable ? R.color.text_black : R.color.grey2);
                    serviceInfoBtnTint = mServiceIsAvailable ? getColorFromResource(serviceInfoBtn, R.color.colorAccent)
                            : getColorFromResource(serviceInfoBtn, R.color.grey2);
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (service != null) {
                    mServicePrice = service.getPrice();
                }
                if (mServicePrice != null) {
                    // "Free" is an exact string match: "0.00" is free, but "0", "0.0" and a null
                    // price are not. Example: "0.00" sets 0x1000, while "12.50" sets 0x800, which
                    // leads to the currency-formatted text.
                    mServicePriceIsFree = mServicePrice.equals("0.00");
                }
                if(mServicePriceIsFree) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                // For an available service, 0x2000 (not free) later triggers the origin price
                // comparison and 0x4000 marks a free price.
                if ((dirtyFlags & 0x1000000L) != 0) {
                    if(mServicePriceIsFree) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // Second phase: fetch only the icon variant that availability selected, and, for available
        // services, the price and its free flag.
        if ((dirtyFlags & 0x1060000L) != 0) {
            if ((dirtyFlags & 0x20000L) != 0) {
                if (service != null) {
                    mServiceIconEnable = service.getIconEnable();
                }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                if (service != null) {
                    mServiceIcon = service.getIcon();
                }
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (service != null) {
                    mServicePrice = service.getPrice();
                }
                if (mServicePrice != null) {
                    mServicePriceIsFree = mServicePrice.equals("0.00");
                }
                if ((dirtyFlags & 0x141L) != 0) {
                    if(mServicePriceIsFree) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x1000000L) != 0) {
                    if(mServicePriceIsFree) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x11dL) != 0) {
            mServiceIsAvailableMServiceIconMServiceIconEnable = mServiceIsAvailable ? mServiceIcon : mServiceIconEnable;
        }
        // 0x2000 (available, not free) reads the origin price for the highlight test; 0x800 (not
        // free) formats the price.
        if ((dirtyFlags & 0x2800L) != 0) {
            if ((dirtyFlags & 0x2000L) != 0) {
                if (service != null) {
                    mServiceOriginPrice = service.getOriginPrice();
                }
                mServiceHasOriginPrice = mServiceOriginPrice != null;
                if ((dirtyFlags & 0x1c1L) != 0) {
                    if(mServiceHasOriginPrice) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x2000L) != 0) {
                    if(mServiceHasOriginPrice) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (service != null) {
                    mServicePrice = service.getPrice();
                }
                // Builds the price label from the currency_symbol format, the symbol from Utils
                // and the raw price string.
                priceText = priceTxt.getResources()
                        .getString(R.string.currency_symbol, Utils.getCurrencySymbol(getRoot().getContext()), mServicePrice);
            }
        }
        // When the price bits are dirty and the price is free, the free_label text replaces the
        // formatted price. The null in the else case is never written, because priceTxt is only
        // set under 0x141.
        if ((dirtyFlags & 0x141L) != 0) {
            if (mServicePriceIsFree) {
                priceText = priceTxt.getResources().getString(R.string.free_label);
            }
        }
        else {
            priceText = null;
        }
        if ((dirtyFlags & 0x400000L) != 0) {
            // Any origin price other than exactly "0.00" counts as non-zero.
            mServiceOriginPriceNotZero = !(mServiceOriginPrice != null && mServiceOriginPrice.equals("0.00"));
        }
        // With a present origin price, the difference is a plain string comparison with the
        // current price, so "12.0" and "12.00" differ.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (service != null) {
                mServicePrice = service.getPrice();
            }
            if (mServiceOriginPrice != null) {
                mServiceOriginPriceEqualsPrice = mServiceOriginPrice.equals(mServicePrice);
            }
            mServiceOriginPriceDiffers = !mServiceOriginPriceEqualsPrice;
        }
        // A missing origin price forces "not zero" to false. 0x400 marks the case where the final
        // difference check below runs.
        if ((dirtyFlags & 0x1c1L) != 0) {
            if (!mServiceHasOriginPrice) {
                mServiceOriginPriceNotZero = false;
            }
            if(mServiceOriginPriceNotZero) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        else {
            mServiceOriginPriceNotZero = false;
        }
        // Highlighting from the difference applies only to an available, non-free service that has
        // an origin price.
        if ((dirtyFlags & 0x2000L) != 0 && mServiceHasOriginPrice) {
            priceHighlighted = mServiceOriginPriceDiffers;
        }
        if ((dirtyFlags & 0x1000000L) != 0) {
            // a free price or one that differs from the origin price is shown in orange
            if (mServicePriceIsFree) {
                // Example: an available service with price "10.00" and origin "12.00" is not free
                // and differs, so it gets dark orange; price "0.00" gets dark orange whatever the
                // origin is.
                priceHighlighted = true;
            }
            if(priceHighlighted) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
            if (priceHighlighted) {
                priceTextColor = getColorFromResource(priceTxt, android.R.color.holo_orange_dark);
            }
            else {
                priceTextColor = getColorFromResource(priceTxt, R.color.text_black);
            }
        }
        if ((dirtyFlags & 0x1c5L) != 0) {
            // Unavailable services always get grey3, overriding the orange or black choice.
            // Example: unavailable with price "0.00" gives grey3.
            if (!mServiceIsAvailable) {
                priceTextColor = getColorFromResource(priceTxt, R.color.grey3);
            }
        }
        else {
            priceTextColor = 0;
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Compares the origin price with the current price. Example: origin "12.00" and price
            // "12.00" are equal, so differs is false and the origin price stays hidden.
            String currentPrice = service != null ? service.getPrice() : mServicePrice;
            mServiceOriginPriceDiffers = !(mServiceOriginPrice != null
                    ? mServiceOriginPrice.equals(currentPrice) : mServiceOriginPriceEqualsPrice);
        }
        // the origin price is shown only when it is set, not zero and differs from the price
        if ((dirtyFlags & 0x1c1L) != 0 && mServiceOriginPriceNotZero) {
            // Example: an origin of "0.00" makes "not zero" false, so the view stays hidden even
            // for a price of "5.00".
            textViewOriginPriceVisible = mServiceOriginPriceDiffers;
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.priceTxt, priceText);
        }
        if ((dirtyFlags & 0x1c5L) != 0) {
            this.priceTxt.setTextColor(priceTextColor);
        }
        if ((dirtyFlags & 0x11dL) != 0) {
            // An available service shows getIcon and an unavailable one shows getIconEnable; a
            // null source falls back to the placeholder drawable.
            BindingAdapters.loadImageWithPlaceholder(this.serviceImg,
                    mServiceIsAvailableMServiceIconMServiceIconEnable,
                    AppCompatResources.getDrawable(this.serviceImg.getContext(), R.drawable.vehicle_placeholder));
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The listener is attached only on a full rebind (0x100), such as the first pass after
            // construction.
            this.serviceInfoBtn.setOnClickListener(mCallback62);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // setImageTintList exists only from API 21, so older builds keep the button's default
            // tint while the name colour is still applied.
            if(getBuildSdkInt() >= 21) {
                this.serviceInfoBtn.setImageTintList(Converters.convertColorToColorStateList(serviceInfoBtnTint));
            }
            this.serviceName.setTextColor(serviceNameTextColor);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.serviceName, mServiceName);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.textViewOriginPrice, originPriceText);
        }
        if ((dirtyFlags & 0x1c1L) != 0) {
            this.textViewOriginPrice.setVisibility(BindingConversions.convertBooleanToVisibility(textViewOriginPriceVisible));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the fields at click time, so the latest clicker and service are used. A null
        // clicker makes the click do nothing, and sourceId is not checked because mCallback62,
        // with id 1, is the only callback created.
        MultiItemBindingAdapter.OnItemViewClickListener clicker = mClicker;
        Service service = mService;
        boolean clickerNotNull = clicker != null;
        if (clickerNotNull) {
            clicker.onItemViewClick(callbackArg_0, service);
        }
    }
}
