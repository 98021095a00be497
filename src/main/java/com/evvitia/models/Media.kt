/*
 * Holds a media item's id, url and type, which Gson fills from the annotated JSON keys. It
 * implements Parcelable so the item can be passed between Android components. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("id")
    var id: Long = 0,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("type")
    var type: String? = null
) : Parcelable {
    /**
     * Builds an item from only a url: id is set to 0 and type is fixed to "image".
     */
    constructor(url: String) : this(0, url, "image")
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(url)
        parcel.writeString(type)
    }
    
    override fun describeContents(): Int = 0
    
    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media = Media(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
    }
}
