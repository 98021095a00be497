/*
 * Holds a subscriber entry with a status, an optional User and a completion time, and writes it to
 * a Parcel in a fixed order: status, a presence flag, the user's own fields, then completedAt.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Subscriber (
    @Expose
    @SerializedName("status")
    var status: Int,
    @Expose
    @SerializedName("subscriber")
    var subscriber: User?,
    @Expose
    @SerializedName("completed_at")
    var completedAt: String?
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        // A 0 or 1 flag goes before the user so that the reader knows whether User fields follow.
        if (subscriber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subscriber!!.writeToParcel(dest, flags)
        }
        dest.writeString(completedAt)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Subscriber> {
            // Reads the flag and calls User.CREATOR only when it is nonzero, which matches the
            // order used by writeToParcel.
            override fun createFromParcel(parcel: Parcel) = Subscriber(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Subscriber?> = arrayOfNulls(size)
        }
    }
}
