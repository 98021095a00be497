/*
 * Holds a work order's numeric id, uuid and assignee name, email and optional phone, mapped to
 * JSON keys for Gson, and writes itself to an Android Parcel. Values are read back by position, so
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WorkOrder(
    @Expose @SerializedName("id") var id: Int,
    @Expose @SerializedName("uuid") var uuid: String,
    @Expose @SerializedName("assign_name") var assignName: String,
    @Expose @SerializedName("assign_email") var assignEmail: String,
    @Expose @SerializedName("assign_phone") var assignPhone: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(id)
            writeString(uuid)
            writeString(assignName)
            writeString(assignEmail)
            writeString(assignPhone)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkOrder> {
        override fun createFromParcel(parcel: Parcel): WorkOrder {
            // Only the assignee phone may come back null. The uuid, name and email are asserted
            // non-null and throw if the parcel holds null there.
            return WorkOrder(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WorkOrder?> {
            return arrayOfNulls(size)
        }
    }
}
