/*
 * Describes one object by the id, name and type the server sends under object_* keys. It is
 * Parcelable by writing the id as a long, followed by the two strings.
 */
package com.evvitia.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SharedObject(
    @SerializedName("object_id")
    val id: Long,
    @SerializedName("object_name")
    val name: String,
    @SerializedName("object_type")
    val type: String
) : Parcelable {
    /**
     * Reads a long, then name, then type, matching the write order. The assertions rely on
     * writeToParcel never writing null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SharedObject> {
        override fun createFromParcel(parcel: Parcel): SharedObject {
            return SharedObject(parcel)
        }

        override fun newArray(size: Int): Array<SharedObject?> {
            return arrayOfNulls(size)
        }
    }
}
