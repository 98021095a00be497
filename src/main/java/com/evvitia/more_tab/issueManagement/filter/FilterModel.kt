/*
 * Holds one selectable filter entry and writes it into a Parcel and back. The order of fields in
 * writeToParcel must match the order of reads in createFromParcel, or every later field is read
 * wrong.
 */
package com.evvitia.more_tab.issueManagement.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterModel(
    val id: Long,
    val name: String,
    val type: FilterType,
    var isChecked: Boolean = false,
    val isLocked: Boolean = false
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // The type writes itself inline, so FilterType.CREATOR must read exactly that span before
        // the two flags are read.
        type.writeToParcel(parcel, flags)
        // Booleans are written as 1 or 0. On read, any nonzero int counts as true.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(if (isLocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterModel> {
        override fun createFromParcel(parcel: Parcel): FilterModel {
            return FilterModel(
                parcel.readLong(),
                parcel.readString()!!,
                FilterType.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterModel?> {
            return arrayOfNulls(size)
        }
    }
}
