/*
 * A file reference holding a name, a URL and a local flag, which can travel in a Bundle or Intent
 * as a Parcelable.
 */
package com.evvitia.attributes.view.attribute_view

import android.os.Parcel
import android.os.Parcelable

data class FileAttachment(val name:String, val url:String, val isLocal:Boolean = false):Parcelable{

    /**
     * Fields are written in the order name, url, then isLocal as 1 or 0; createFromParcel must
     * read them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
        dest.writeInt(if (isLocal) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileAttachment> {
        override fun createFromParcel(`in`: Parcel): FileAttachment {
            return FileAttachment(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FileAttachment?> {
            return arrayOfNulls(size)
        }
    }

}
