/*
 * Describes a vehicle type and writes itself to an Android Parcel. Every field has a default, so a
 * caller or Gson can leave values out. toString returns only the name, and a null name becomes
 * empty text.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VehicleType(
    val id: Long = -1,
    val name: String? = "",
    val type: Int = -1,
    @SerializedName("million_plus_odometer")
    var isMillionPlusOdometerType: Boolean = false
) : Parcelable {

    override fun toString(): String {
        return name ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(id)
            writeString(name)
            writeInt(type)
            // The flag is written as an int, 1 for true and 0 for false. It is read back as true
            // for any nonzero value.
            writeInt(if (isMillionPlusOdometerType) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VehicleType> {
        override fun createFromParcel(parcel: Parcel): VehicleType {
            return VehicleType(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VehicleType?> {
            return arrayOfNulls(size)
        }
    }
}
