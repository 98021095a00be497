/*
 * Fixed month/day/year pattern with a 12-hour clock and an AM/PM marker. Instances carry no state,
 * so parceling writes one placeholder int, and rebuilding reads it back and returns a fresh
 * instance.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

// Eg: 06/22/2022 08:30 PM
class DateTimeFormatUSCSPattern : FormatPattern("MM/dd/yyyy hh:mm a") {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DateTimeFormatUSCSPattern> {
        override fun createFromParcel(parcel: Parcel): DateTimeFormatUSCSPattern {
            // Must consume exactly the one int written by writeToParcel to keep the parcel
            // position aligned.
            parcel.readInt()
            return DateTimeFormatUSCSPattern()
        }

        override fun newArray(size: Int): Array<DateTimeFormatUSCSPattern?> {
            return arrayOfNulls(size)
        }
    }
}
