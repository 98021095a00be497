/*
 * Carries two display flags, dashboard and app, read from JSON and parceled as two ints.
 */
package com.evvitia.attributes.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Visibility(
    @SerializedName("dashboard")
    val dashboard: Boolean,

    @SerializedName("app")
    val app: Boolean
) : Parcelable {
    private constructor(parcel: Parcel) : this(parcel.readInt() != 0, parcel.readInt() != 0)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each boolean goes out as 1 or 0, dashboard first. The Parcel constructor reads in the
        // same order and treats any nonzero value as true.
        dest.writeInt(if (dashboard) 1 else 0)
        dest.writeInt(if (app) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Visibility> {
            override fun createFromParcel(parcel: Parcel): Visibility = Visibility(parcel)

            override fun newArray(size: Int): Array<Visibility?> = arrayOfNulls(size)
        }
    }
}
