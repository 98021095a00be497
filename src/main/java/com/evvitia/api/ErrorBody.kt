/*
 * Carries an HTTP error's code, title and message and implements Parcelable by hand. writeToParcel
 * writes the three fields in that order, and CREATOR reads them back in the same order, so both
 * must change together.
 */
package com.evvitia.api

import android.os.Parcel
import android.os.Parcelable

data class ErrorBody(
    val code: Int = 0,
    val title: String = "",
    val message: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(title)
        dest.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<ErrorBody> {
        override fun createFromParcel(parcel: Parcel): ErrorBody =
            ErrorBody(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<ErrorBody?> = arrayOfNulls(size)
    }
}
