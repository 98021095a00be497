/*
 * Carries a user's id, name, email, optional phone and picture, mapped to JSON keys through Gson
 * annotations, and writes itself to an Android Parcel so it can be passed between components.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class User(
    @Expose @SerializedName("id") var userId: Long,
    @Expose @SerializedName("name") var userName: String,
    @Expose @SerializedName("email") var email: String,
    @Expose @SerializedName("phone") var phone: String? = null,
    @Expose @SerializedName("picture") var userPicture: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(userId)
            writeString(userName)
            writeString(email)
            writeString(phone)
            writeString(userPicture)
        }
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Reads the fields in the order writeToParcel wrote them. Name and email are asserted
            // non-null, so a null in either slot throws.
            return User(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
