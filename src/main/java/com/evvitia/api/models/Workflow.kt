/*
 * Holds a workflow's id, name, provider name and icon, filled by Gson from the JSON keys in the
 * annotations. It travels between Android components as a Parcelable, so writeToParcel and
 * Creator.createFromParcel must keep the same field order: the id as a long, then name,
 * providerName and icon as strings.
 */
package com.evvitia.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Workflow(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("provider_name") val providerName: String,
    @SerializedName("icon") val icon: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(providerName)
        dest.writeString(icon)
    }

    class Creator : Parcelable.Creator<Workflow> {
        /**
         * Each !! asserts that the string read back is present, in line with the non-null
         * constructor parameters.
         */
        override fun createFromParcel(parcel: Parcel) = Workflow(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<Workflow>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Workflow> = Creator()
    }
}
