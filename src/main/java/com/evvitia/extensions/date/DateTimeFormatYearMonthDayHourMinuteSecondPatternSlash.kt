/*
 * Fixed year/month/day pattern with slashes and seconds, whose hour field is hh, a 12-hour hour
 * from 01 to 12, with no AM/PM marker.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

// Eg: 2022/06/22 09:15:35
class DateTimeFormatYearMonthDayHourMinuteSecondPatternSlash :
    FormatPattern("yyyy/MM/dd hh:mm:ss") {

    /**
     * Writes one placeholder int and nothing else, because the pattern string comes from the class
     * itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DateTimeFormatYearMonthDayHourMinuteSecondPatternSlash> {
        override fun createFromParcel(parcel: Parcel): DateTimeFormatYearMonthDayHourMinuteSecondPatternSlash {
            // Reads back that single int so the parcel position matches the write, then returns a
            // fresh instance with the same fixed pattern.
            parcel.readInt()
            return DateTimeFormatYearMonthDayHourMinuteSecondPatternSlash()
        }

        override fun newArray(size: Int): Array<DateTimeFormatYearMonthDayHourMinuteSecondPatternSlash?> {
            return arrayOfNulls(size)
        }
    }
}
