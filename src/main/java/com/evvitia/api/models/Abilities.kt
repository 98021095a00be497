/*
 * Holds five company feature flags, named in JSON by hyphenated keys through Gson, and carries
 * them between Android components as a Parcel of five ints in a fixed order.
 */
package com.evvitia.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Abilities(
    @SerializedName("company-work-labor-select")
    val selectLaborInWO : Boolean = false,
    @SerializedName("company-warranty")
    val companyWarranty : Boolean = false,
    @SerializedName("company-vehicle-category-required")
    val vehicleCategoryRequired : Boolean = false,
    @SerializedName("company-work-order-backdate")
    val backdateWorkOrder : Boolean = false,
    @SerializedName("company-work-order-timers")
    val workOrderTimers : Boolean = false,
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<Abilities> {
        override fun createFromParcel(parcel: Parcel): Abilities {
            // Reads the ints in the order writeToParcel wrote them, and any nonzero value becomes
            // true.
            return Abilities(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Abilities?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag is written as 1 or 0. Adding or reordering a field needs the same change in
     * createFromParcel, or flags land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(if (selectLaborInWO) 1 else 0)
            writeInt(if (companyWarranty) 1 else 0)
            writeInt(if (vehicleCategoryRequired) 1 else 0)
            writeInt(if (backdateWorkOrder) 1 else 0)
            writeInt(if (workOrderTimers) 1 else 0)
        }
    }

}
