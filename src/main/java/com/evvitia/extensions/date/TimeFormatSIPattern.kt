/*
 * Fixes the FormatPattern to the 24-hour HH:mm text that getMetricSystemTimeFormat returns for
 * MetricSystem.SI, parcelled as one marker int.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

/**
 * Date format pattern for SI metric system
 */
class TimeFormatSIPattern : FormatPattern("HH:mm") {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The value is never checked on read; writing and reading only have to match in count.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<TimeFormatSIPattern> {
        override fun createFromParcel(parcel: Parcel): TimeFormatSIPattern {
            parcel.readInt()
            return TimeFormatSIPattern()
        }

        override fun newArray(size: Int): Array<TimeFormatSIPattern?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeFormatSIPattern> = Creator()
    }
}
