package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A local file picked for upload (path on the device and its MIME type).
 */
data class AttachFile(
    val path: String,
    val mimeType: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(mimeType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AttachFile> {
        override fun createFromParcel(parcel: Parcel): AttachFile = AttachFile(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<AttachFile?> = arrayOfNulls(size)
    }
}
