/*
 * Carries one timer as the server returns it: an id, a description, a creation time and an
 * optional finish time, kept as raw strings. It is Parcelable through a fixed order of one int
 * followed by three strings.
 */
package com.evvitia.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimerResponse(
    val id: Int,
    val description: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("finished_at")
    val finishedAt: String?
) : Parcelable {
    /**
     * finishedAt is read without an assertion because it may have been written as null, and Parcel
     * reads that back as null. The other two strings are never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(description)
        parcel.writeString(createdAt)
        parcel.writeString(finishedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimerResponse> {
        override fun createFromParcel(parcel: Parcel): TimerResponse {
            return TimerResponse(parcel)
        }

        override fun newArray(size: Int): Array<TimerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
