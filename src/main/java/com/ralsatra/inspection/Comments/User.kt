/*
 * Models the author of a comment as mapped by Gson, and it travels as a Parcelable. Comment writes
 * a User's fields straight into its own parcel after a presence flag. writeToParcel and the Parcel
 * constructor therefore have to keep the same five-value order.
 */
package com.ralsatra.inspection.Comments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id")
    @Expose
    var userId: Long,
    @SerializedName("name")
    @Expose
    var userName: String,
    @SerializedName("email")
    @Expose
    var email: String,
    @SerializedName("phone")
    @Expose
    var phone: String? = null,
    @SerializedName("picture")
    @Expose
    var userPicture: String? = null
) : Parcelable {
    /**
     * userName and email are read with !!, so a null in either position throws. phone and
     * userPicture may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(userName)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(userPicture)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }


}
