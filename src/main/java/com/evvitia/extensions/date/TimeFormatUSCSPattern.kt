/*
 * Parcelable pattern "hh:mm a", a 12-hour clock with AM/PM, holding no state, so its parcel form
 * is a single int written as 1.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

class TimeFormatUSCSPattern() : FormatPattern("hh:mm a") {

    constructor(parcel: Parcel) : this() {
        // Consuming the int keeps reads aligned with the one writeInt in writeToParcel.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TimeFormatUSCSPattern> {
        override fun createFromParcel(parcel: Parcel) = TimeFormatUSCSPattern(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TimeFormatUSCSPattern>(size)
    }
}
