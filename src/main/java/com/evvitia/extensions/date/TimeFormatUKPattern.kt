/*
 * Parcelable pattern "hh:mm" with AM/PM marker, holding no state; its parcel form is one int,
 * written as 1 and read back.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

class TimeFormatUKPattern() : FormatPattern("hh:mm a") {

    constructor(parcel: Parcel) : this() {
        // The int is read and discarded so the parcel position matches what writeToParcel wrote.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TimeFormatUKPattern> {
        override fun createFromParcel(parcel: Parcel) = TimeFormatUKPattern(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TimeFormatUKPattern>(size)
    }
}
