/*
 * Pairs a formatted date-time text with the FormatPattern that produced it, so both can travel in
 * an Android parcel. The secondary constructors format the current moment or a given epoch time.
 * The Creator reads the text and then the pattern, in the same order writeToParcel wrote them.
 */
package com.evvitia.extensions.date

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Data class for representing a date/time string with its format pattern
 */
data class DateTimeString(val value: String, val pattern: FormatPattern) : Parcelable {

    /**
     * Formats Date() in the device default zone and locale, because toDateFormat() sets no zone.
     */
    constructor(pattern: FormatPattern) : this(pattern.toDateFormat().format(Date()),
        pattern)

    constructor(millis: Long, pattern: FormatPattern) : this(
        pattern.toDateFormat().format(Date(millis)), pattern)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(value)
            writeParcelable(pattern,
                flags)
        }
    }

    class Creator : Parcelable.Creator<DateTimeString> {
        override fun createFromParcel(parcel: Parcel): DateTimeString {
            // Each !! throws if its field reads back as null.
            return DateTimeString(
                parcel.readString()!!,
                parcel.readParcelable<FormatPattern>(DateTimeString::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<DateTimeString?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateTimeString> = Creator()
    }
}
