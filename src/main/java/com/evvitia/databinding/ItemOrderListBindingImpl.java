/*
 * Binds an Order to a list row: service name, service icon, formatted date, a price with currency
 * symbol, and a vehicle line built from year, name and an optional nickname. setOrder sets bit 0x1
 * and invalidateAll sets bit 0x2. executeBindings reads the order once, then adds local branch
 * bits for the year and nickname null checks and for nickname emptiness, and builds only the
 * vehicle text format that the nickname branch selects. The car icon shows only for a non-empty
 * year and the price only for a non-zero price.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

public class ItemOrderListBindingImpl extends ItemOrderListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider and barrier carry no bound values; they are found by id into slots 7 and 8
        // and never have their tags cleared.
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.barrier5, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root layout, 1 to 6 are bound views, 7 and 8 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemOrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.imageViewCarIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.serviceDate.setTag(null);
        this.serviceImg.setTag(null);
        this.serviceName.setTag(null);
        this.servicePriceTxt.setTag(null);
        this.textViewNameVehicle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (38 == variableId) {
            setOrder((com.evvitia.models.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable com.evvitia.models.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvitia.models.Order order = mOrder;
        java.lang.String orderGetName = null;
        java.lang.String orderGetYear = null;
        java.lang.String orderGetNickname = null;
        boolean orderGetYearNotNull = false;
        boolean orderGetNicknameNotNull = false;
        boolean orderGetYearNotEmpty = false;
        boolean orderGetNicknameNotEmpty = false;
        boolean orderGetPriceNotEqualsZero = false;
        java.lang.String orderGetYearOrderGetNameOrderGetNickname = null;
        java.lang.String orderGetYearOrderGetName = null;
        java.lang.String textViewNameVehicleText = null;
        java.lang.String servicePriceTxtText = null;
        double orderGetPrice = 0.0;
        java.lang.String orderServiceName = null;
        java.lang.String orderGetDate = null;
        java.lang.String orderGetPriceFormatValue = null;
        java.lang.String orderServiceImg = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null order leaves price 0.0 and all strings null, so the price is hidden and
                // the car icon is hidden.
                if (order != null) {
                    // read order.getPrice()
                    orderGetPrice = order.getPrice();
                    // read order.getServiceName()
                    orderServiceName = order.getServiceName();
                    // read order.getServiceIcon()
                    orderServiceImg = order.getServiceIcon();
                    // read order.getYear()
                    orderGetYear = order.getYear();
                    // read order.getNickname()
                    orderGetNickname = order.getNickname();
                    // read order.getDate()
                    orderGetDate = order.getDate();
                }

                // read (order.getPrice() != 0.0)
                orderGetPriceNotEqualsZero = (orderGetPrice) != (0.0);

                // read java.lang.String.format("%.2f", order.getPrice())
                orderGetPriceFormatValue = java.lang.String.format("%.2f", orderGetPrice);

                // read (order.getYear() != null)
                orderGetYearNotNull = (orderGetYear) != (null);

                // read (order.getNickname() != null)
                orderGetNicknameNotNull = (orderGetNickname) != (null);

                // read Utils.formatDate(order.getDate())
                orderGetDate = com.evvitia.binding_version.Utils.formatDate(orderGetDate);

            // Local branch bit: 0x8 when the year is non-null, 0x4 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderGetYearNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Local branch bit: 0x20 when the nickname is non-null, 0x10 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderGetNicknameNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read servicePriceTxt.getResources().getString(R.string.currency_symbol, Utils.getCurrencySymbol(getRoot().getContext()), java.lang.String.format("%.2f", order.getPrice()))
                servicePriceTxtText = servicePriceTxt.getResources().getString(R.string.currency_symbol, com.evvitia.binding_version.Utils.getCurrencySymbol(getRoot().getContext()), orderGetPriceFormatValue);
        }
        // Reached only when the nickname is non-null, so isEmpty is called on a real string.
        if ((dirtyFlags & 0x20L) != 0) {

                // read !order.getNickname().isEmpty()
                orderGetNicknameNotEmpty = !((orderGetNickname != null) ? (orderGetNickname.isEmpty()) : (false));
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // read !order.getYear().isEmpty()
                orderGetYearNotEmpty = !((orderGetYear != null) ? (orderGetYear.isEmpty()) : (false));
        }

        // Non-null and non-empty values replace the partial results, and null values force false.
        if ((dirtyFlags & 0x3L) != 0) {

            // read (order.getYear() != null) ? !order.getYear().isEmpty() : false
            orderGetYearNotEmpty = ((orderGetYearNotNull) ? (orderGetYearNotEmpty) : (false));

            // read (order.getNickname() != null) ? !order.getNickname().isEmpty() : false
            orderGetNicknameNotEmpty = ((orderGetNicknameNotNull) ? (orderGetNicknameNotEmpty) : (false));

            // Local branch bit: 0x80 for a non-empty nickname, 0x40 for a missing or empty one;
            // one of the two is always set after a 0x3 pass, so the name is read on every such
            // pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderGetNicknameNotEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                if (order != null) {
                    // read order.getName()
                    orderGetName = order.getName();
                }

            if((dirtyFlags & 0x40L) != 0) {

                    // read String.format("%s %s", order.getYear(), order.getName())
                    orderGetYearOrderGetName = java.lang.String.format("%s %s", orderGetYear, orderGetName);
            }
            if((dirtyFlags & 0x80L) != 0) {

                    // read String.format("%s %s - %s", order.getYear(), order.getName(), order.getNickname())
                    orderGetYearOrderGetNameOrderGetNickname = java.lang.String.format("%s %s - %s", orderGetYear, orderGetName, orderGetNickname);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read ((order.getNickname() != null) ? !order.getNickname().isEmpty() : false) ? String.format("%s %s - %s", order.getYear(), order.getName(), order.getNickname()) : String.format("%s %s", order.getYear(), order.getName())
                textViewNameVehicleText = ((orderGetNicknameNotEmpty) ? (orderGetYearOrderGetNameOrderGetNickname) : (orderGetYearOrderGetName));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The car icon shows only when the year is non-null and non-empty.
            this.imageViewCarIcon.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(orderGetYearNotEmpty));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceDate, orderGetDate);
            // The service icon path goes to the image loader with the vehicle placeholder drawable
            // resolved from the view's context on each pass.
            com.evvitia.binding_version.BindingAdapters.loadImageWithPlaceholder(this.serviceImg, orderServiceImg, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.serviceImg.getContext(), R.drawable.vehicle_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceName, orderServiceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.servicePriceTxt, servicePriceTxtText);
            this.servicePriceTxt.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(orderGetPriceNotEqualsZero));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNameVehicle, textViewNameVehicleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
