/*
 * Holds a role's id and name and writes them to an Android Parcel as a long followed by a string.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

data class Role(val id: Long, val name:String):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Role> {
        override fun createFromParcel(parcel: Parcel): Role {
            // Reads in write order. The !! throws if the name read back is null.
            return Role(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Role?> {
            return arrayOfNulls(size)
        }
    }
}
