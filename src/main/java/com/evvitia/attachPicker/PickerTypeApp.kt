/*
 * Enumerates the attachment kinds AttachmentsPicker accepts, with predicates that choose its
 * visible buttons and picker, and makes the enum Parcelable by writing its name.
 */
package com.evvitia.attachPicker

import android.os.Parcel
import android.os.Parcelable

enum class PickerTypeApp : Parcelable {

    PHOTO, VIDEO, PDF, PHOTO_AND_VIDEO, PHOTO_AND_PDF, ALL;

    fun displayPhotoPickerUI(): Boolean =
        this == PHOTO || this == PHOTO_AND_VIDEO || this == PHOTO_AND_PDF || this == ALL

    fun displayVideoPickerUI(): Boolean =
        this == VIDEO || this == PHOTO_AND_VIDEO || this == ALL

    fun singleType(): Boolean =
        this == PHOTO || this == VIDEO || this == PDF

    /**
     * True exactly for types without PDF, which AttachmentsPicker relies on to pick the visual
     * media picker and unwrap mediaRequest.
     */
    fun isOnlyMedia(): Boolean = this == PHOTO || this == VIDEO || this == PHOTO_AND_VIDEO

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored by name; createFromParcel turns it back into a constant with valueOf.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PickerTypeApp> {
        override fun createFromParcel(parcel: Parcel): PickerTypeApp {
            // A missing or unknown name throws instead of returning null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PickerTypeApp?> {
            return arrayOfNulls(size)
        }
    }
}
