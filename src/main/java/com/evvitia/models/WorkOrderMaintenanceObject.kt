/*
 * Holds one work-order maintenance item that Gson fills from JSON and Android passes between
 * components as a Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * The nullable parentId and follows each carry a 0/1 presence flag first. The icon and each follow
 * item are written inline and rebuilt through their own CREATOR.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class WorkOrderMaintenanceObject(
        val id: Int,
        val name: String,
        @SerializedName("parent_id")
        val parentId: Int?,
        @SerializedName("estimate_cost")
        val estimateCost: Float,
        var description: String?,
        val notify: Boolean,
        val icon: Media,
        val follows: MutableList<WorkOrderMaintenanceFollows>?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.evvitia.models.WorkOrderMaintenanceObject> = Creator()
    }

    class Creator : Parcelable.Creator<com.evvitia.models.WorkOrderMaintenanceObject> {
        override fun createFromParcel(source: Parcel): com.evvitia.models.WorkOrderMaintenanceObject = com.evvitia.models.WorkOrderMaintenanceObject(
                source.readInt(),
                source.readString()!!,
                if(source.readInt() == 0) null else source.readInt(),
                source.readFloat(),
                source.readString(),
                0 != source.readInt(),
                Media.CREATOR.createFromParcel(source),
                if(source.readInt() == 0) null else ArrayList<WorkOrderMaintenanceFollows>().apply {
                    // The size is read once to build the range, so a flag of 1 then a size of 2
                    // parses two follows.
                    for(i in 0 until source.readInt()) {
                        add(WorkOrderMaintenanceFollows.CREATOR.createFromParcel(source))
                    }
                }
        )

        override fun newArray(size: Int): Array<com.evvitia.models.WorkOrderMaintenanceObject?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        if (parentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(parentId)
        }

        dest.writeFloat(estimateCost)
        dest.writeString(description)
        dest.writeInt(if (notify) 1 else 0)
        icon.writeToParcel(dest, flags)

        if (follows == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(follows.size)
            follows.forEach{
                it.writeToParcel(dest, flags)
            }
        }
    }
}
