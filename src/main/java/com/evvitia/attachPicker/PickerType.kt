/*
 * Enumerates the attachment kinds a picker may offer, with predicates for which controls to show,
 * and makes the enum Parcelable by writing its name.
 */
package com.evvitia.attachPicker

import android.os.Parcel
import android.os.Parcelable

enum class PickerType : Parcelable {

    PHOTO, VIDEO, PDF, PHOTO_AND_VIDEO, PHOTO_AND_PDF, ALL;

    fun displayPhotoPickerUI(): Boolean =
        this == PHOTO || this == PHOTO_AND_VIDEO || this == PHOTO_AND_PDF || this == ALL

    fun displayVideoPickerUI(): Boolean =
        this == VIDEO || this == PHOTO_AND_VIDEO || this == ALL

    fun singleType(): Boolean =
        this == PHOTO || this == VIDEO || this == PDF

    /**
     * True exactly for the types that contain no PDF.
     */
    fun isOnlyMedia(): Boolean = this == PHOTO || this == VIDEO || this == PHOTO_AND_VIDEO

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored by name, so renaming a constant stops older parcels from being read.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PickerType> {
        override fun createFromParcel(parcel: Parcel): PickerType {
            // A missing or unknown name throws instead of returning null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PickerType?> {
            return arrayOfNulls(size)
        }
    }
}
