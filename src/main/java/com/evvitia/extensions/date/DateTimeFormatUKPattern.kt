/*
 * Fixed day/month/year pattern with a 12-hour clock and an AM/PM marker, so 20:30 renders as 08:30
 * PM.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

class DateTimeFormatUKPattern : FormatPattern("dd/MM/yyyy hh:mm a") {

    /**
     * Only a placeholder int is written, because the class has no state to save.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DateTimeFormatUKPattern> {
        override fun createFromParcel(parcel: Parcel): DateTimeFormatUKPattern {
            // Reading that int back keeps the parcel aligned with what writeToParcel wrote.
            parcel.readInt()
            return DateTimeFormatUKPattern()
        }

        override fun newArray(size: Int): Array<DateTimeFormatUKPattern?> {
            return arrayOfNulls(size)
        }
    }
}
