/*
 * Uses the same pattern as DateFormatSIPattern, "dd/MM/yyyy", under a separate Parcelable type.
 * writeToParcel writes only the int 1, and the Creator reads it back and discards it, keeping
 * reads and writes paired.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

class DateFormatUKPattern : FormatPattern("dd/MM/yyyy") {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<DateFormatUKPattern> {
        override fun createFromParcel(source: Parcel): DateFormatUKPattern {
            source.readInt()
            return DateFormatUKPattern()
        }

        override fun newArray(size: Int) = arrayOfNulls<DateFormatUKPattern?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateFormatUKPattern> = Creator()
    }

}
