/*
 * Fixes the FormatPattern to a 24-hour hour:minute text such as 14:05, and carries no state in a
 * parcel beyond one marker int.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

/**
 * Date format pattern for hour:minute format
 */
class TimeFormatHourMinutePattern : FormatPattern("HH:mm") {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<TimeFormatHourMinutePattern> {
        override fun createFromParcel(parcel: Parcel): TimeFormatHourMinutePattern {
            // Consumes the marker int that writeToParcel wrote, then returns a new instance.
            parcel.readInt()
            return TimeFormatHourMinutePattern()
        }

        override fun newArray(size: Int): Array<TimeFormatHourMinutePattern?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeFormatHourMinutePattern> = Creator()
    }
}
