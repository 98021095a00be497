/*
 * Item that chat comments attach to, read from JSON and parcelled as its single name string.
 */
package roo.ai.chat.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Commentable(@Expose @SerializedName("name") val name : String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Commentable> {
        override fun createFromParcel(parcel: Parcel): Commentable {
            // The !! holds because writeToParcel writes the name, which is non-null.
            return Commentable(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Commentable?> {
            return arrayOfNulls(size)
        }
    }
}
