/*
 * Fixes the FormatPattern to 24-hour hour:minute:second text, so 2:05:09 PM prints as 14:05:09,
 * and parcels as a single marker int.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

/**
 * Date format pattern for hour:minute:second format
 */
class TimeFormatHourMinuteSecondPattern : FormatPattern("HH:mm:ss") {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<TimeFormatHourMinuteSecondPattern> {
        override fun createFromParcel(parcel: Parcel): TimeFormatHourMinuteSecondPattern {
            // The int is read and discarded only to move past the marker. Every instance carries
            // the same fixed pattern, so a new one is returned.
            parcel.readInt()
            return TimeFormatHourMinuteSecondPattern()
        }

        override fun newArray(size: Int): Array<TimeFormatHourMinuteSecondPattern?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeFormatHourMinuteSecondPattern> = Creator()
    }
}
