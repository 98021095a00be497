/*
 * Defines the three work order states, each pairing a numeric id with a string resource for its
 * label. The states are Parcelable by name: writeToParcel stores only the constant's name and
 * Creator.createFromParcel turns it back with valueOf. getStatusById maps a numeric id back to a
 * constant.
 */
package com.evvitia.api.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.evvitia.R

enum class WorkOrderStatus(val id: Int, @StringRes val key: Int) : Parcelable {

    OPENED(0, R.string.issue_status_open),
    ASSIGNED(1, R.string.issue_status_assigned),
    COMPLETED(2, R.string.work_order_status_completed);


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<WorkOrderStatus> {
        /**
         * The string read must be the exact name of a constant, such as ASSIGNED, or valueOf
         * throws; the !! asserts that a string is present.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<WorkOrderStatus>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkOrderStatus> = Creator()

        /**
         * Scans every constant in declaration order and returns null for an id that no constant
         * carries, such as 3.
         */
        fun getStatusById(status: Int): WorkOrderStatus? {
            for (workOrderStatus in values()) {
                if (workOrderStatus.id == status)
                    return workOrderStatus
            }
            return null
        }
    }
}
