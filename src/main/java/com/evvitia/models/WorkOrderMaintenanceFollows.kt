/*
 * Holds an object's id, type and name, an odometer string and a car type under snake_case JSON
 * keys. It moves them through a Parcel as one int followed by four strings, in declaration order.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WorkOrderMaintenanceFollows(
    @SerializedName("object_id")
    val objectId: Int,
    @SerializedName("object_type")
    val objectType: String,
    @SerializedName("object_name")
    val objectName: String,
    @SerializedName("million_plus_odometer")
    val millionPlusOdometer: String?,
    @SerializedName("car_type")
    val carType: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WorkOrderMaintenanceFollows> {
        override fun createFromParcel(parcel: Parcel): WorkOrderMaintenanceFollows {
            return WorkOrderMaintenanceFollows(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<WorkOrderMaintenanceFollows?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the same order that createFromParcel reads, so reordering either side shifts every
     * later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(objectId)
        dest.writeString(objectType)
        dest.writeString(objectName)
        dest.writeString(millionPlusOdometer)
        dest.writeString(carType)
    }
}
