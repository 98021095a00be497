/*
 * Passes "MM/dd/yyyy", the same string as DateFormatUSCSPattern, to FormatPattern. CREATOR is
 * marked @JvmField so Android's Parcelable machinery finds it as a static field, and each instance
 * is rebuilt rather than copied.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable

class DateFormatUSMIPattern : FormatPattern("MM/dd/yyyy") {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<DateFormatUSMIPattern> {
        override fun createFromParcel(source: Parcel): DateFormatUSMIPattern {
            source.readInt()
            return DateFormatUSMIPattern()
        }

        override fun newArray(size: Int) = arrayOfNulls<DateFormatUSMIPattern?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateFormatUSMIPattern> = Creator()
    }

}
