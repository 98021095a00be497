/*
 * Lists the two task modes with the int ids that Task.mode is compared against. A mode is parceled
 * by its constant name, not by its id.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

enum class TaskMode(
        val id: Int
) : Parcelable {
    ALL(0),
    AT_LEAST_ONE(1);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TaskMode> {
        /**
         * valueOf throws IllegalArgumentException when the name read from the parcel matches no
         * constant.
         */
        override fun createFromParcel(parcel: Parcel): TaskMode = TaskMode.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<TaskMode?> = arrayOfNulls(size)
    }
}
