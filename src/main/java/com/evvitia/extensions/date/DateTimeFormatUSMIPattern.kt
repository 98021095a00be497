/*
 * Fixed month/day/year pattern with a 24-hour clock. Instances carry no state, so parceling writes
 * one placeholder int, and rebuilding reads it back and returns a fresh instance.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

// Eg: 06/22/2022 20:30
class DateTimeFormatUSMIPattern : FormatPattern("MM/dd/yyyy HH:mm") {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DateTimeFormatUSMIPattern> {
        override fun createFromParcel(parcel: Parcel): DateTimeFormatUSMIPattern {
            // Reads exactly the one int that writeToParcel wrote, so later reads from the parcel
            // start at the right position.
            parcel.readInt()
            return DateTimeFormatUSMIPattern()
        }

        override fun newArray(size: Int): Array<DateTimeFormatUSMIPattern?> {
            return arrayOfNulls(size)
        }
    }
}
