/*
 * Holds the name of the entity that a comment is attached to, taken from the JSON key "name". It
 * travels inside a Parcel as a single string.
 */
package com.ralsatra.inspection.Comments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Commentable(
    @SerializedName("name")
    @Expose
    val name: String
    ) : Parcelable {
    /**
     * The !! throws if the string read is null. Because name is non-null, writeToParcel always
     * writes a value here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Commentable> {
        override fun createFromParcel(parcel: Parcel): Commentable {
            return Commentable(parcel)
        }

        override fun newArray(size: Int): Array<Commentable?> {
            return arrayOfNulls(size)
        }
    }
}
