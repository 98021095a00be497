/*
 * Wraps a single nullable string so it can be passed through a Parcel. writeToParcel writes only
 * that string, and the Parcel constructor reads it back, so a null value survives the round trip.
 */
package com.evvitia.attributes.model

import android.os.Parcel
import android.os.Parcelable

data class AttributeValue(
    val value: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttributeValue> {
        override fun createFromParcel(parcel: Parcel): AttributeValue {
            return AttributeValue(parcel)
        }

        override fun newArray(size: Int): Array<AttributeValue?> {
            return arrayOfNulls(size)
        }
    }
}
