/*
 * Holds a postal address that Gson fills from the JSON keys named in the annotations, and that
 * Android can pass between components as a Parcelable through writeToParcel and the Creator.
 */
package com.evvitia.workOrders

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("street")
    val street: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("post_code")
    val postCode: String,
    @SerializedName("country")
    val countryCode: String,
    @SerializedName("country_name")
    val countryName: String,
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the six strings in a fixed order, and createFromParcel must read them back in that
     * same order, or the values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(street)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(postCode)
        dest.writeString(countryCode)
        dest.writeString(countryName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }

    class Creator : Parcelable.Creator<Address> {
        /**
         * Each read takes the next string in write order, and the !! throws if a null string comes
         * back.
         */
        override fun createFromParcel(parcel: Parcel) = Address(
            street = parcel.readString()!!,
            city = parcel.readString()!!,
            state = parcel.readString()!!,
            postCode = parcel.readString()!!,
            countryCode = parcel.readString()!!,
            countryName = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<Address>(size)
    }
}
