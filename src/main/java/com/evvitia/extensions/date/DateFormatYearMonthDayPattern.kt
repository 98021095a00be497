/*
 * Gives FormatPattern the pattern "yyyy-MM-dd" and implements Parcelable with no stored state.
 * describeContents returns 0 because no file descriptors are written, and newArray returns an
 * array of nulls of the requested size for the framework to fill.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

class DateFormatYearMonthDayPattern : FormatPattern("yyyy-MM-dd") {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<DateFormatYearMonthDayPattern> {
        override fun createFromParcel(source: Parcel): DateFormatYearMonthDayPattern {
            source.readInt()
            return DateFormatYearMonthDayPattern()
        }

        override fun newArray(size: Int) = arrayOfNulls<DateFormatYearMonthDayPattern?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateFormatYearMonthDayPattern> = Creator()
    }

}
