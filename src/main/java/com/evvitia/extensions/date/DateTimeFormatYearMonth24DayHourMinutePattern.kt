/*
 * Fixed year-month-day pattern with a 24-hour clock and minutes, so 20:30 stays 20:30.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

// Eg: 2022-06-22 20:30
class DateTimeFormatYearMonth24DayHourMinutePattern : FormatPattern("yyyy-MM-dd HH:mm") {
    /**
     * A single placeholder int stands for the whole object, because the pattern is fixed by the
     * class.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DateTimeFormatYearMonth24DayHourMinutePattern> {
        override fun createFromParcel(parcel: Parcel): DateTimeFormatYearMonth24DayHourMinutePattern {
            // Consumes that placeholder so the parcel stays aligned, then returns a new instance,
            // which already holds the same pattern.
            parcel.readInt()
            return DateTimeFormatYearMonth24DayHourMinutePattern()
        }

        override fun newArray(size: Int): Array<DateTimeFormatYearMonth24DayHourMinutePattern?> {
            return arrayOfNulls(size)
        }
    }
}
