/*
 * Pairs a numeric id with a non-null name and carries the pair through a Parcel, writing id and
 * then name and reading them back in that order. The !! on read relies on name never being null
 * when it is written.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

data class Permission(
    val id: Long,
    val name: String
) : Parcelable {
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }
    
    override fun describeContents(): Int = 0
    
    companion object CREATOR : Parcelable.Creator<Permission> {
        override fun createFromParcel(parcel: Parcel): Permission = Permission(
            parcel.readLong(),
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<Permission?> = arrayOfNulls(size)
    }
}
