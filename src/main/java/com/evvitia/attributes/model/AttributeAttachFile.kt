/*
 * Describes one file attached to an attribute. It parcels its six fields in the order id, name,
 * url, date, type, isLocal, and the Parcel constructor reads them back in that same order.
 */
package com.evvitia.attributes.model

import android.os.Parcel
import android.os.Parcelable

data class AttributeAttachFile(
    val id: Int,
    val name: String,
    val url: String,
    val date: String,
    val type: String,
    val isLocal: Boolean = false
) : Parcelable {
    /**
     * The four strings are non-null, so a null read from the parcel throws here. isLocal travels
     * as an int, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(date)
        parcel.writeString(type)
        parcel.writeInt(if (isLocal) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttributeAttachFile> {
        override fun createFromParcel(parcel: Parcel): AttributeAttachFile {
            return AttributeAttachFile(parcel)
        }

        override fun newArray(size: Int): Array<AttributeAttachFile?> {
            return arrayOfNulls(size)
        }
    }
}
