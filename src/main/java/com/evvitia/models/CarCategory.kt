package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.assets_list.filter.Stringifiable

/**
 * An asset or workflow category. A null name reads back from a parcel as null.
 */
data class CarCategory(
    val id: Long,
    val name: String?
) : Parcelable, Stringifiable {

    override fun stringify(): String = name ?: ""

    // ArrayAdapter shows toString().
    override fun toString(): String = name ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CarCategory> {
        override fun createFromParcel(parcel: Parcel): CarCategory = CarCategory(parcel.readLong(), parcel.readString())
        override fun newArray(size: Int): Array<CarCategory?> = arrayOfNulls(size)
    }
}
