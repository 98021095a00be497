/*
 * Fixed year-month-day pattern with a 24-hour clock down to seconds, so 20:30:59 keeps its seconds
 * field.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

// Eg: 2022-06-22 20:30:59
class DateTimeFormatYearMonthDayHourMinuteSecondPattern :
    FormatPattern("yyyy-MM-dd HH:mm:ss") {

    /**
     * Writes one placeholder int and nothing else, because the pattern string comes from the class
     * itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DateTimeFormatYearMonthDayHourMinuteSecondPattern> {
        override fun createFromParcel(parcel: Parcel): DateTimeFormatYearMonthDayHourMinuteSecondPattern {
            // Reads back that single int so the parcel position matches the write, then returns a
            // fresh instance with the same fixed pattern.
            parcel.readInt()
            return DateTimeFormatYearMonthDayHourMinuteSecondPattern()
        }

        override fun newArray(size: Int): Array<DateTimeFormatYearMonthDayHourMinuteSecondPattern?> {
            return arrayOfNulls(size)
        }
    }
}
