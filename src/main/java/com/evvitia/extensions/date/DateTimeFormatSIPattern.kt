/*
 * Fixed day/month/year pattern with a 24-hour clock.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

class DateTimeFormatSIPattern : FormatPattern("dd/MM/yyyy HH:mm") {

    /**
     * Writes a single placeholder int, because the pattern string is fixed by the class.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DateTimeFormatSIPattern> {
        override fun createFromParcel(parcel: Parcel): DateTimeFormatSIPattern {
            // Consumes the int written above so the parcel position stays aligned before a new
            // instance is built.
            parcel.readInt()
            return DateTimeFormatSIPattern()
        }

        override fun newArray(size: Int): Array<DateTimeFormatSIPattern?> {
            return arrayOfNulls(size)
        }
    }
}
