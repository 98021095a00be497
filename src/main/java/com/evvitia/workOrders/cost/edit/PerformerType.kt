/*
 * Enum of two performer kinds, made Parcelable by writing the constant's name and reading it back
 * with valueOf.
 */
package com.evvitia.workOrders.cost.edit

import android.os.Parcel
import android.os.Parcelable

enum class PerformerType : Parcelable {
    Vendor,
    TeamMember;
    
    //region Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<PerformerType> {
        override fun createFromParcel(parcel: Parcel): PerformerType {
            // This throws if the parcel holds null or a string that matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PerformerType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PerformerType> = Creator()
    }
    //endregion Parcelable
}
