/*
 * Carries a team through parcels field by field. writeToParcel and createFromParcel must keep the
 * same order of the five values, or each field would read another field's bytes.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A team (group) an asset belongs to. The company's default team comes with is_default set.
 */
data class CarGroup(
    val id: Long,
    val name: String?,
    @SerializedName("is_default") val isDefault: Boolean = false,
    @SerializedName("miles_increase_limit") val milesIncreaseLimit: Double = 0.0,
    @SerializedName("hours_increase_limit") val hoursIncreaseLimit: Double = 0.0
) : Parcelable {

    /**
     * A null name shows as an empty string rather than "null".
     */
    override fun toString(): String = name ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeDouble(milesIncreaseLimit)
        parcel.writeDouble(hoursIncreaseLimit)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CarGroup> {
        /**
         * readInt() != 0 turns the stored 1 or 0 back into isDefault. Any other non-zero value
         * would also read as true.
         */
        override fun createFromParcel(parcel: Parcel): CarGroup =
            CarGroup(parcel.readLong(), parcel.readString(), parcel.readInt() != 0, parcel.readDouble(), parcel.readDouble())
        override fun newArray(size: Int): Array<CarGroup?> = arrayOfNulls(size)
    }
}
