/*
 * Fixed year-month-day pattern whose hour field is hh, a 12-hour hour from 01 to 12, with no AM/PM
 * marker.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

// Eg: 2022-06-22 08:30
class DateTimeFormatYearMonth12DayHourMinutePattern : FormatPattern("yyyy-MM-dd hh:mm") {

    /**
     * A single placeholder int stands for the whole object, because the pattern is fixed by the
     * class.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DateTimeFormatYearMonth12DayHourMinutePattern> {
        override fun createFromParcel(parcel: Parcel): DateTimeFormatYearMonth12DayHourMinutePattern {
            // Consumes that placeholder so the parcel stays aligned, then builds a new instance,
            // which already holds the same pattern.
            parcel.readInt()
            return DateTimeFormatYearMonth12DayHourMinutePattern()
        }

        override fun newArray(size: Int): Array<DateTimeFormatYearMonth12DayHourMinutePattern?> {
            return arrayOfNulls(size)
        }
    }
}
