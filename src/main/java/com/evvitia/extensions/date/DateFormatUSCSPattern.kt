/*
 * Supplies the pattern "MM/dd/yyyy" to FormatPattern. The parcel holds just one int, which
 * createFromParcel consumes before building a new instance, so later reads from the same parcel
 * stay aligned with what was written.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

class DateFormatUSCSPattern : FormatPattern("MM/dd/yyyy") {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<DateFormatUSCSPattern> {
        override fun createFromParcel(source: Parcel): DateFormatUSCSPattern {
            source.readInt()
            return DateFormatUSCSPattern()
        }

        override fun newArray(size: Int) = arrayOfNulls<DateFormatUSCSPattern?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateFormatUSCSPattern> = Creator()
    }

}
