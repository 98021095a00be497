/*
 * Parcelable pattern "HH:mm", a 24-hour clock with no AM/PM marker, holding no state; its parcel
 * form is a single int written as 1.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

class TimeFormatUSMIPattern() : FormatPattern("HH:mm") {

    constructor(parcel: Parcel) : this() {
        // Read and dropped so the parcel cursor moves past the int writeToParcel wrote.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TimeFormatUSMIPattern> {
        override fun createFromParcel(parcel: Parcel) = TimeFormatUSMIPattern(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TimeFormatUSMIPattern>(size)
    }
}
