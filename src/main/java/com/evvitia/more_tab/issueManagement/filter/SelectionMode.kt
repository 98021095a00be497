/*
 * Makes the selection mode Parcelable by name. writeToParcel stores the constant's name, and
 * CREATOR restores it with valueOf, which throws for null or an unknown name.
 */
package com.evvitia.more_tab.issueManagement.filter

import android.os.Parcel
import android.os.Parcelable

// Represents selection options (single or multi)
enum class SelectionMode : Parcelable {
    MULTI, SINGLE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SelectionMode> {
        override fun createFromParcel(parcel: Parcel): SelectionMode = SelectionMode.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<SelectionMode?> = arrayOfNulls(size)
    }
}
