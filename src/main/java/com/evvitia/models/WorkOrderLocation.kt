/*
 * Holds one location, decoded from JSON, which may carry nested child locations, and passes it
 * through a Parcel. writeToParcel and createFromParcel must keep the same field order. parentId
 * and children are written behind a 0/1 presence flag. Children are written and read recursively,
 * so the whole tree goes into one parcel depth-first.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WorkOrderLocation(
    val id: Int,
    val name: String,
    @SerializedName("parent_id")
    val parentId: Int?,
    val address: String,
    val latitude: String?,
    val longitude: String?,
    val children: List<WorkOrderLocation>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WorkOrderLocation> {
        override fun createFromParcel(parcel: Parcel): WorkOrderLocation {
            return WorkOrderLocation(
                parcel.readInt(),
                parcel.readString() as String,
                parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt()
                },
                parcel.readString() as String,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // Children are read recursively: a location with two leaf children arrives as
                    // 1, 2, then each child's own fields ending in its own 0 flag.
                    if (it == 0) null
                    else {
                        val size = parcel.readInt()
                        ArrayList<WorkOrderLocation>(size).apply {
                            for (index in 0 until size)
                                add(
                                    WorkOrderLocation.CREATOR.createFromParcel(parcel)
                                )
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<WorkOrderLocation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        if (parentId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(parentId)
        }
        dest.writeString(address)
        dest.writeString(latitude)
        dest.writeString(longitude)
        // Null children are written as 0 and an empty list as 1 then 0, so the reader can restore
        // the two cases separately.
        if (children == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(children.size)
            children.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
