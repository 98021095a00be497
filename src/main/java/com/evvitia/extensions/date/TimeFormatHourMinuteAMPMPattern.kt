/*
 * Fixes the FormatPattern to a 12-hour hour:minute text with the locale's AM/PM marker, and
 * parcels as a single marker int because the class holds no other state.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

/**
 * Date format pattern for hour:minute AM/PM format (12-hour clock)
 */
class TimeFormatHourMinuteAMPMPattern : FormatPattern("hh:mm a") {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Creator reads this int back, so writing and reading each use exactly one int and later
        // fields in a shared parcel stay aligned.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<TimeFormatHourMinuteAMPMPattern> {
        override fun createFromParcel(parcel: Parcel): TimeFormatHourMinuteAMPMPattern {
            parcel.readInt()
            return TimeFormatHourMinuteAMPMPattern()
        }

        override fun newArray(size: Int): Array<TimeFormatHourMinuteAMPMPattern?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeFormatHourMinuteAMPMPattern> = Creator()
    }
}
