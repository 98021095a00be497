/*
 * Holds a link and its display label, written to a Parcel as url then label and read back in that
 * same order.
 */
package com.evvitia.attributes.view.attribute_view

import android.os.Parcel
import android.os.Parcelable

data class UrlAttribute(val url: String, val label: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UrlAttribute> {
            override fun createFromParcel(parcel: Parcel): UrlAttribute {
                // Both strings must be present, since a null read throws here.
                return UrlAttribute(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UrlAttribute?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(label)
    }
}
