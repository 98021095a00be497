/*
 * Holds a request with an id, a uuid, two integer status codes and a report, and sends it across
 * Android Parcels. writeToParcel writes the fields in a fixed order, and CREATOR reads them back
 * in that same order.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

data class WorkflowRequiredRequest(
    val id: Long,
    val uuid: String,
    val status: Int,
    val provider_status: Int,
    val report: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeString(uuid)
            writeInt(status)
            writeInt(provider_status)
            writeString(report)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkflowRequiredRequest> {
        override fun createFromParcel(parcel: Parcel): WorkflowRequiredRequest {
            return parcel.run {
                // Arguments are evaluated left to right, which matches the write order. The ?:
                // fallbacks apply only if a null string is read.
                WorkflowRequiredRequest(readLong(), readString() ?: "", readInt(), readInt(), readString() ?: "")
            }
        }

        override fun newArray(size: Int): Array<WorkflowRequiredRequest?> {
            return arrayOfNulls(size)
        }
    }
}
