/*
 * Binds a confirmation panel's views to a HomeFragmentVM. The panel shows the chosen vehicle, the
 * service name and icon, the price, the original price, the shops text and an extra note, and its
 * two buttons call the view model's cancel and confirm actions. Setters and observable change
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes a
 * snapshot of those bits, clears them and refreshes just the views whose masks match. Seven
 * listener slots, registered through updateRegistration, each map one observed object to one case
 * of onFieldChange. The constructor ends with invalidateAll, so the first pass sets every view and
 * attaches the click listeners.
 */
package com.evvitia.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvitia.R;
import com.evvitia.binding_version.BindingAdapters;
import com.evvitia.binding_version.BindingConversions;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.service.HomeFragmentVM;
import com.evvitia.generated.callback.OnClickListener;
import com.evvitia.models.Car;
import com.evvitia.models.RequestData;
import com.evvitia.models.Service;

public class ServiceConfirmViewBindingImpl extends ServiceConfirmViewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 11 to 19 in the bindings
        // array, while slots 0 to 10 hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spaceImage, 11);
        sViewsWithIds.put(R.id.imageIconVehicle, 12);
        sViewsWithIds.put(R.id.viewDividerVehicle, 13);
        sViewsWithIds.put(R.id.imageIconService, 14);
        sViewsWithIds.put(R.id.viewDividerService, 15);
        sViewsWithIds.put(R.id.textInvoice, 16);
        sViewsWithIds.put(R.id.textInfo, 17);
        sViewsWithIds.put(R.id.guidelineStart, 18);
        sViewsWithIds.put(R.id.guidelineEnd, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click relays built in the constructor, each carrying the source id that
     * _internalCallbackOnClick switches on: 1 for the cancel button and 2 for the request button.
     */
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;
    /**
     * Bits of pending work, guarded by synchronized(this): 0x1 to 0x40 mark changes in listener
     * slots 0 to 6, 0x80 the visible variable, 0x100 to 0x800 single Service properties, and
     * 0x1000 a full rebind. Starting at -1 keeps hasPendingBindings true until invalidateAll sets
     * the flags.
     */
    private long mDirtyFlags = -1L;

    public ServiceConfirmViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 20 slots, one for each index used below and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ServiceConfirmViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of listener slots, matching cases 0 to 6 in onFieldChange. The array
        // indices pick which view goes to each base-class parameter, so their order must match
        // that constructor's parameter order.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[5]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[4]
            , (android.widget.Space) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[13]
            );
        // Clears the tags that were used to find the bound views during mapping, so those views'
        // tags are free again.
        this.buttonCancel.setTag(null);
        this.buttonRequest.setTag(null);
        this.imageService.setTag(null);
        this.imageVehicle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDetailsService.setTag(null);
        this.textDetailsVehicle.setTag(null);
        this.textOriginalPrice.setTag(null);
        this.textPrice.setTag(null);
        this.textReceiveShops.setTag(null);
        this.textViewAdditionalText.setTag(null);
        setRootTag(root);
        mCallback19 = new OnClickListener(this, 1);
        mCallback20 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1000 alone already passes every mask tested
                // in executeBindings, so other pending bits would add nothing.
                mDirtyFlags = 0x1000L;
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
        if (67 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.service.HomeFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.service.HomeFragmentVM ViewModel) {
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelServiceGet((com.evvitia.models.Service) object, fieldId);
            case 1 :
                return onChangeViewModelSpannableShops((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 2 :
                return onChangeViewModelSpannablePrice((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 3 :
                return onChangeViewModelTextShopsAround((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelVehicle((androidx.databinding.ObservableField<com.evvitia.models.Car>) object, fieldId);
            case 5 :
                return onChangeViewModelService((androidx.databinding.ObservableField<com.evvitia.models.Service>) object, fieldId);
            case 6 :
                return onChangeViewModel((com.evvitia.binding_version.service.HomeFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is the Service object itself. A fieldId of 0 sets 0x1, which every Service mask
     * contains. Ids 39, 23, 37 and 2 each set one bit that refreshes a single view: 0x100 the
     * original price, 0x200 the icon, 0x400 the name and 0x800 the note. For example, id 37 sets
     * 0x400, which passes only the 0x1461 test, so only textDetailsService is rewritten.
     */
    private boolean onChangeViewModelServiceGet(com.evvitia.models.Service ServiceGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 1 to 4 react only to fieldId 0, each setting its own bit: 0x2, 0x4, 0x8 and 0x10 in
     * order.
     */
    private boolean onChangeViewModelSpannableShops(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelSpannableShops, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpannablePrice(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelSpannablePrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextShopsAround(androidx.databinding.ObservableField<java.lang.String> ViewModelTextShopsAround, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVehicle(androidx.databinding.ObservableField<com.evvitia.models.Car> ViewModelVehicle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the ObservableField that wraps the Service. Besides 0x20 for a new value, it
     * maps ids 39 and 2 to the same bits that slot 0 uses, so those two views refresh from either
     * source.
     */
    private boolean onChangeViewModelService(androidx.databinding.ObservableField<com.evvitia.models.Service> ViewModelService, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, the same bit that setViewModel sets, so any property change on the view model
     * fetches every field read from it again.
     */
    private boolean onChangeViewModel(com.evvitia.binding_version.service.HomeFragmentVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the flags under the lock, so changes that arrive while
        // views are being set mark fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visible = mVisible;
        HomeFragmentVM viewModel = mViewModel;
        String serviceName = null;
        SpannableString viewModelSpannableShopsGet = null;
        SpannableString viewModelSpannablePriceGet = null;
        String viewModelTextShopsAroundGet = null;
        String vehicleDetails = null;
        String vehiclePicture = null;
        String serviceIcon = null;
        String viewModelServiceGetOriginPrice = null;
        String originalPriceText = null;
        String viewModelServiceGetAdditionalText = null;
        boolean originPriceNotNull = false;
        boolean additionalTextNotNull = false;
        int textShopsAroundVisibility = 0;

        // 0x1f7f is every stored bit except 0x80, so a change to visible alone skips all
        // view-model reads.
        if ((dirtyFlags & 0x1f7fL) != 0) {
            if ((dirtyFlags & 0x1042L) != 0) {
                ObservableField<SpannableString> viewModelSpannableShops = null;
                if (viewModel != null) {
                    viewModelSpannableShops = viewModel.spannableShops;
                }
                // Registering again on each pass moves slot 1's listener to the field of the
                // current view model, or drops it when there is no view model.
                updateRegistration(1, viewModelSpannableShops);
                if (viewModelSpannableShops != null) {
                    viewModelSpannableShopsGet = viewModelSpannableShops.get();
                }
            }
            if ((dirtyFlags & 0x1044L) != 0) {
                ObservableField<SpannableString> viewModelSpannablePrice = null;
                if (viewModel != null) {
                    viewModelSpannablePrice = viewModel.spannablePrice;
                }
                updateRegistration(2, viewModelSpannablePrice);
                if (viewModelSpannablePrice != null) {
                    viewModelSpannablePriceGet = viewModelSpannablePrice.get();
                }
            }
            if ((dirtyFlags & 0x1048L) != 0) {
                ObservableField<String> viewModelTextShopsAround = null;
                if (viewModel != null) {
                    viewModelTextShopsAround = viewModel.textShopsAround;
                }
                updateRegistration(3, viewModelTextShopsAround);
                if (viewModelTextShopsAround != null) {
                    viewModelTextShopsAroundGet = viewModelTextShopsAround.get();
                }
                // A null text leaves isEmpty false, so the shops line stays VISIBLE; only an empty
                // string gives GONE.
                boolean viewModelTextShopsAroundGetIsEmpty = false;
                if (viewModelTextShopsAroundGet != null) {
                    viewModelTextShopsAroundGetIsEmpty = viewModelTextShopsAroundGet.isEmpty();
                }
                boolean textShopsAroundNotEmpty = !viewModelTextShopsAroundGetIsEmpty;
                // Bits from 0x2000 upward live only in this local copy. They record which branch
                // was taken, for later steps of this pass, and never reach mDirtyFlags.
                if ((dirtyFlags & 0x1048L) != 0) {
                    if (textShopsAroundNotEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                textShopsAroundVisibility = textShopsAroundNotEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1050L) != 0) {
                ObservableField<Car> viewModelVehicle = null;
                if (viewModel != null) {
                    viewModelVehicle = viewModel.vehicle;
                }
                updateRegistration(4, viewModelVehicle);
                Car vehicleGet = null;
                if (viewModelVehicle != null) {
                    vehicleGet = viewModelVehicle.get();
                }
                String vehicleModel = null;
                String vehicleGetMaker = null;
                String vehicleGetYear = null;
                if (vehicleGet != null) {
                    vehicleModel = vehicleGet.getModel();
                    vehiclePicture = vehicleGet.getPicture();
                    vehicleGetMaker = vehicleGet.getMaker();
                    vehicleGetYear = vehicleGet.getYear();
                }
                // String concatenation turns a missing part into the text null. With a car the
                // result is year, maker and model joined by single spaces; with no car it is "null
                // null null".
                vehicleDetails = vehicleGetYear + " " + vehicleGetMaker + " " + vehicleModel;
            }
            // 0x1f61 combines every bit that affects a Service-derived view: 0x1, 0x20, 0x40,
            // 0x100 to 0x800, and 0x1000.
            if ((dirtyFlags & 0x1f61L) != 0) {
                ObservableField<Service> viewModelService = null;
                if (viewModel != null) {
                    viewModelService = viewModel.service;
                }
                updateRegistration(5, viewModelService);
                Service serviceGet = null;
                if (viewModelService != null) {
                    serviceGet = viewModelService.get();
                }
                // Slot 0 follows whichever Service the field holds now, so property changes on
                // that Service reach onChangeViewModelServiceGet.
                updateRegistration(0, serviceGet);
                if ((dirtyFlags & 0x1261L) != 0 && serviceGet != null) {
                    serviceIcon = serviceGet.getIcon();
                }
                if ((dirtyFlags & 0x1861L) != 0) {
                    if (serviceGet != null) {
                        viewModelServiceGetAdditionalText = serviceGet.getAdditionalText();
                    }
                    // Only a non-null note sets 0x10000, which gates the emptiness check further
                    // down.
                    additionalTextNotNull = viewModelServiceGetAdditionalText != null;
                    if ((dirtyFlags & 0x1861L) != 0) {
                        if (additionalTextNotNull) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x1161L) != 0) {
                    if (serviceGet != null) {
                        viewModelServiceGetOriginPrice = serviceGet.getOriginPrice();
                    }
                    originPriceNotNull = viewModelServiceGetOriginPrice != null;
                    // The text is built even for a null price, with the currency symbol from Utils
                    // as the first format argument and the price as the second; the visibility
                    // step below decides whether it shows.
                    originalPriceText = this.textOriginalPrice.getResources().getString(R.string.confirm_view_text_view_origin_price,
                            Utils.getCurrencySymbol(getRoot().getContext()), viewModelServiceGetOriginPrice);
                    if ((dirtyFlags & 0x1161L) != 0) {
                        if (originPriceNotNull) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x1461L) != 0 && serviceGet != null) {
                    serviceName = serviceGet.getName();
                }
            }
        }
        // This check runs only for a non-null price. Only the exact string 0.00 counts as zero, so
        // "0.00" hides the line while "0.0" does not.
        boolean originPriceNotZero = false;
        if ((dirtyFlags & 0x40000L) != 0) {
            originPriceNotZero = !(viewModelServiceGetOriginPrice != null && viewModelServiceGetOriginPrice.equals("0.00"));
        }
        boolean additionalTextNotEmpty = false;
        if ((dirtyFlags & 0x10000L) != 0) {
            additionalTextNotEmpty = !(viewModelServiceGetAdditionalText != null && viewModelServiceGetAdditionalText.isEmpty());
        }
        // Forces the note hidden when its block did not run this pass or the note is null.
        // Together with the check above, a null or empty note gives GONE and any other text gives
        // VISIBLE.
        if ((dirtyFlags & 0x1861L) == 0 || !additionalTextNotNull) {
            additionalTextNotEmpty = false;
        }
        boolean originPriceShown = false;
        // The price is shown only when it is non-null and not 0.00; the 0x100000 bit then lets the
        // comparison with the request amount run.
        if ((dirtyFlags & 0x1161L) != 0) {
            originPriceShown = originPriceNotNull && originPriceNotZero;
            if (originPriceShown) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
        // the original price is only shown when it differs from the requested amount
        boolean originPriceDiffers = false;
        // requestData is read directly and has no listener slot, so this comparison runs again
        // only when one of the 0x1161 triggers fires. Example: a price of 30.00 against an amount
        // of 25.00 shows the line, 25.00 against 25.00 hides it, and a missing request or amount
        // counts as different.
        if ((dirtyFlags & 0x100000L) != 0) {
            RequestData dataRequest = null;
            if (viewModel != null) {
                dataRequest = viewModel.requestData;
            }
            String dataRequestGetAmount = null;
            if (dataRequest != null) {
                dataRequestGetAmount = dataRequest.getAmount();
            }
            originPriceDiffers = !(viewModelServiceGetOriginPrice != null && viewModelServiceGetOriginPrice.equals(dataRequestGetAmount));
        }
        // Keeps the line hidden unless the shown test passed during this pass.
        if ((dirtyFlags & 0x1161L) == 0 || !originPriceShown) {
            originPriceDiffers = false;
        }
        // The listeners are attached only on a full rebind, which the constructor's invalidateAll
        // provides once.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.buttonCancel.setOnClickListener(mCallback19);
            this.buttonRequest.setOnClickListener(mCallback20);
        }
        // The service icon is passed with the vehicle_placeholder drawable, the same drawable the
        // vehicle image uses below.
        if ((dirtyFlags & 0x1261L) != 0) {
            BindingAdapters.loadImageWithPlaceholder(this.imageService,
                serviceIcon,
                AppCompatResources.getDrawable(this.imageService.getContext(), R.drawable.vehicle_placeholder));
        }
        if ((dirtyFlags & 0x1050L) != 0) {
            BindingAdapters.loadImageWithPlaceholder(this.imageVehicle,
                vehiclePicture,
                AppCompatResources.getDrawable(this.imageVehicle.getContext(), R.drawable.vehicle_placeholder));
            TextViewBindingAdapter.setText(this.textDetailsVehicle, vehicleDetails);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
        // The visible variable sets the root's visibility through
        // BindingConversions.convertBooleanToVisibility.
        this.mboundView0.setVisibility(
            BindingConversions.convertBooleanToVisibility(
                visible));
        }
        if ((dirtyFlags & 0x1461L) != 0) {
            TextViewBindingAdapter.setText(this.textDetailsService, serviceName);
        }
        if ((dirtyFlags & 0x1161L) != 0) {
            TextViewBindingAdapter.setText(this.textOriginalPrice, originalPriceText);
        this.textOriginalPrice.setVisibility(
            BindingConversions.convertBooleanToVisibility(
                originPriceDiffers
            ));
        }
        if ((dirtyFlags & 0x1044L) != 0) {
        this.textPrice.setText(viewModelSpannablePriceGet);
        }
        if ((dirtyFlags & 0x1048L) != 0) {
            // On a full rebind, both this block and the 0x1042 block below run. The spannable text
            // set later replaces this plain string, and only this block's visibility remains.
            TextViewBindingAdapter.setText(this.textReceiveShops, viewModelTextShopsAroundGet
            );
        this.textReceiveShops.setVisibility(
                textShopsAroundVisibility
        );
        }
        if ((dirtyFlags & 0x1042L) != 0) {
        this.textReceiveShops.setText(viewModelSpannableShopsGet);
        }
        if ((dirtyFlags & 0x1861L) != 0) {
            TextViewBindingAdapter.setText(this.textViewAdditionalText, viewModelServiceGetAdditionalText);
        this.textViewAdditionalText.setVisibility(
            BindingConversions.convertBooleanToVisibility(
                additionalTextNotEmpty
            ));
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                HomeFragmentVM viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                        viewModel.cancelRequestDialog();
                }
                break;
            }
            case 2: {
                HomeFragmentVM viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                        viewModel.confirmRequestDialog();
                }
                break;
            }
        }
    }
}
