/*
 * Passes the fixed pattern "dd/MM/yyyy" to FormatPattern and makes the type Parcelable. Nothing
 * but a marker int is written, so unparcelling always builds a fresh instance with the same
 * pattern.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

class DateFormatSIPattern : FormatPattern("dd/MM/yyyy") {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<DateFormatSIPattern> {
        override fun createFromParcel(source: Parcel): DateFormatSIPattern {
            source.readInt()
            return DateFormatSIPattern()
        }

        override fun newArray(size: Int) = arrayOfNulls<DateFormatSIPattern?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateFormatSIPattern> = Creator()
    }

}
