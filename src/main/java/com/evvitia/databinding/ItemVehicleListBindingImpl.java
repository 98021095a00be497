/*
 * Binds one vehicle list row from a single Car variable. It fills the picture, a title line built
 * from year, maker and model, and an owner-status line showing either the nickname or a VIN, and
 * it greys the row when the car is not pickable. setVehicle stores the car, sets bit 0x1 in
 * mDirtyFlags and requests a rebind, while invalidateAll sets bit 0x2. executeBindings then takes
 * and clears those bits under the lock, derives each value from the car, and writes the views when
 * 0x1 or 0x2 was present. Extra bits ORed into its local copy decide whether the optional VIN
 * values get computed.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

public class ItemVehicleListBindingImpl extends ItemVehicleListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemVehicleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings sizes its array to 4: slot 0 is the root RelativeLayout, and slots 1 to 3
        // are the image and the two text views passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVehicleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's tag is cleared once the view has been captured in a field.
        this.carImg.setTag(null);
        this.carName.setTag(null);
        this.carOwnerStatus.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that view returns it.
        setRootTag(root);
        // Marks everything dirty so the first pass binds all views, even if setVehicle has not
        // been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x2 alone means a full rebind, and it also
                // replaces the field's all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings still has work queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 59 is handled. Any other id leaves the binding unchanged and returns false.
        if (59 == variableId) {
            setVehicle((com.evvitia.models.Car) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVehicle(@Nullable com.evvitia.models.Car Vehicle) {
        this.mVehicle = Vehicle;
        synchronized(this) {
            // Bit 0x1 marks the vehicle as changed. It is set inside the lock because
            // executeBindings reads and clears the same field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count passed up is 0), so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the field in one locked step matters: a change that arrives
            // while the views are being written sets a fresh bit for the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vehicleYearString1 = null;
        com.evvitia.models.Car vehicle = mVehicle;
        java.lang.String vehicleYear = null;
        boolean vehicleNicknameIsEmptyVehicleVin = false;
        boolean haveNickname = false;
        boolean vehicleNicknameIsEmptyVehicleVin1 = false;
        boolean vehicleIsPickable = false;
        boolean vehicleIsOther = false;
        java.lang.String vehicleNickname = null;
        java.lang.String vehiclePicture = null;
        int cardBackgroundColorFromObservableBool = 0;
        java.lang.String vehicleMaker = null;
        java.lang.String vehicleVin = null;
        java.lang.String vehicleModel = null;
        boolean notVehicleIsPickable = false;
        int vehicleNicknameIsEmptyVehicleVinColorGreyColorBlack = 0;
        int vehicleYearVehicleConstColorGreyColorBlack = 0;

        // 0x3 covers both the vehicle-changed bit and the invalidate-all bit. With a null vehicle,
        // every read below keeps its default, so strings stay null and flags stay false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vehicle != null) {
                    // read vehicle.nickname
                    vehicleNickname = vehicle.getNickname();
                    // read vehicle.year
                    vehicleYear = vehicle.getYear();
                    // read vehicle.model
                    vehicleModel = vehicle.getModel();
                    // read vehicle.isPickable
                    vehicleIsPickable = vehicle.isPickable();
                    // read vehicle.picture
                    vehiclePicture = vehicle.getPicture();
                    // read vehicle.maker
                    vehicleMaker = vehicle.getMaker();
                }


                // read vehicle.nickname.isEmpty()
                vehicleNicknameIsEmptyVehicleVin = ((vehicleNickname) != null) ? (vehicleNickname.isEmpty()) : false;
            // A null nickname counts as not empty, so it takes the nickname branch. Bit 0x8000,
            // set only for an empty nickname, is what later enables reading the VIN.
            if((dirtyFlags & 0x3L) != 0) {
                if(vehicleNicknameIsEmptyVehicleVin) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read !vehicle.isPickable
                notVehicleIsPickable = !vehicleIsPickable;
            if((dirtyFlags & 0x3L) != 0) {
                if(notVehicleIsPickable) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read vehicle.model.equalsIgnoreCase("Other")
                vehicleIsOther = ((vehicleModel) != null) ? (vehicleModel.equalsIgnoreCase("Other")) : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(vehicleIsOther) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read !vehicle.nickname.isEmpty()
                haveNickname = !vehicleNicknameIsEmptyVehicleVin;
            // read vehicle.year + " " + vehicle.maker + " "
            vehicleYearString1 = (vehicleYear) + " " + (vehicleMaker) + " ";
            // read !vehicle.isPickable ? @color/black_10_op : 0
            cardBackgroundColorFromObservableBool = ((notVehicleIsPickable) ? (getColorFromResource(mboundView0, R.color.black_10_op)) : (0));
            // read !vehicle.isPickable ? @color/light_grey : @android:color/black
            vehicleYearVehicleConstColorGreyColorBlack = ((notVehicleIsPickable) ? (getColorFromResource(carName, R.color.light_grey)) : (getColorFromResource(carName, android.R.color.black)));
        }
        java.lang.String vehicleYearString = null;
        java.lang.String vehicleVinLengthVehicleVin = null;
        int vehicleVinLength = 0;

        // Runs only when the nickname is empty, because only then is a VIN shown.
        if ((dirtyFlags & 0x8000L) != 0) {



                if (vehicle != null) {
                    // read vehicle.vin
                    vehicleVin = vehicle.getVin();
                }


                // read vehicle.vin.isEmpty()
                vehicleNicknameIsEmptyVehicleVin1 = ((vehicleVin) != null) ? (vehicleVin.isEmpty()) : false;
            // An empty VIN sets 0x20 and is shown as it is. A non-empty one sets 0x10, which
            // selects the masking step below. A null VIN also counts as non-empty here.
            if((dirtyFlags & 0x8000L) != 0) {
                if(vehicleNicknameIsEmptyVehicleVin1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Finishes the title from year, maker and model joined by spaces, except that a model
        // equal to Other, in any letter case, is dropped. Example: 2020, Tesla and Model 3 give
        // "2020 Tesla Model 3", while model OTHER gives "2020 Tesla " with a trailing space.
        if ((dirtyFlags & 0x3L) != 0) {



                // greyed out when the nickname is empty or the vehicle can't be picked
                boolean greyOwnerStatus = vehicleNicknameIsEmptyVehicleVin || notVehicleIsPickable;
                if(greyOwnerStatus) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
                vehicleNicknameIsEmptyVehicleVinColorGreyColorBlack = ((greyOwnerStatus) ? (getColorFromResource(carOwnerStatus, R.color.light_grey)) : (getColorFromResource(carOwnerStatus, android.R.color.black)));
                // read vehicle.model.equalsIgnoreCase("Other") ? "" : vehicle.model
                vehicleYearString1 = vehicleYearString1 + (vehicleIsOther ?  "" : vehicleModel);
        }
        // Masks all but the last five VIN characters. Example: a 15-character VIN ending in 12345
        // gives a start index of 15 - 5 = 10; substring(10) is 12345, so the text is VIN
        // **********12345.
        if ((dirtyFlags & 0x10L) != 0) {



                if (vehicleVin != null) {
                    // read vehicle.vin.length()
                    vehicleVinLength = vehicleVin.length();
                }
                // read vehicle.vin.length() - 5
                vehicleVinLength = vehicleVinLength - 5;

                if (vehicleVin != null) {
                    // read vehicle.vin.substring(vehicle.vin.length() - 5)
                    vehicleVinLengthVehicleVin = vehicleVin.substring(vehicleVinLength);
                }

            // read String.format("%s **********%s", "VIN", vehicle.vin.substring(vehicle.vin.length() - 5))
            vehicleYearString = java.lang.String.format("%s **********%s", "VIN", vehicleVinLengthVehicleVin);
        }
        java.lang.String vehicleNicknameIsEmptyVehicleVinDirectConvertStringEmptyStringVehicleYearVehicleVin = null;
        // Picks the masked VIN when the VIN is non-empty, and otherwise the empty VIN itself.
        if ((dirtyFlags & 0x8000L) != 0) {



                // read !vehicle.vin.isEmpty() ? masked vin : vehicle.vin
                vehicleNicknameIsEmptyVehicleVinDirectConvertStringEmptyStringVehicleYearVehicleVin = (!vehicleNicknameIsEmptyVehicleVin1) ? vehicleYearString : vehicleVin;
        }

        // vehicleMaker is reused here to hold the owner-status text, so from this point it no
        // longer holds the maker. With a non-empty nickname the 0x8000 steps were skipped, and the
        // nickname is used.
        if ((dirtyFlags & 0x3L) != 0) {



                // read vehicle.nickname.isEmpty() ? vin text : vehicle.nickname
                vehicleMaker = ((vehicleNicknameIsEmptyVehicleVin) ? (vehicleNicknameIsEmptyVehicleVinDirectConvertStringEmptyStringVehicleYearVehicleVin) : (vehicleNickname));
        }
        // All view writes happen here together, after every value has been derived. The image
        // loader gets the picture, a placeholder drawable and the not-pickable flag, and the style
        // call gets whether a nickname is present.
        if ((dirtyFlags & 0x3L) != 0) {
            com.evvitia.binding_version.BindingAdapters.loadImageWithPlaceholderAndTint(this.carImg, vehiclePicture, androidx.appcompat.content.res.AppCompatResources.getDrawable(carImg.getContext(), R.drawable.vehicle_placeholder), notVehicleIsPickable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carName, vehicleYearString1);
            this.carName.setTextColor(vehicleYearVehicleConstColorGreyColorBlack);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carOwnerStatus, vehicleMaker);
            this.carOwnerStatus.setTextColor(vehicleNicknameIsEmptyVehicleVinColorGreyColorBlack);
            com.evvitia.binding_version.BindingAdapters.setStyleCondition(this.carOwnerStatus, haveNickname);
            // setBackgroundTintList exists only from API 21, so older devices skip the tint.
            // Pickable cars get a tint colour of 0.
            if (getBuildSdkInt() >= 21) {
                mboundView0.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(cardBackgroundColorFromObservableBool));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
