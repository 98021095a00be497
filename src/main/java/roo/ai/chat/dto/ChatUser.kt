/*
 * User record that Gson reads from JSON by the annotated names, and that can be passed between
 * Android components as a Parcel.
 */
package roo.ai.chat.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatUser(@Expose @SerializedName("id") var userId: Long,
                    @Expose @SerializedName("name") var userName: String,
                    @Expose @SerializedName("email") var email: String,
                    @Expose @SerializedName("phone") var phone:String? = null,
                    @Expose @SerializedName("picture") var userPicture: String? = null) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * The write order must match the constructor argument order in createFromParcel, or values end
     * up in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(userId)
            writeString(userName)
            writeString(email)
            writeString(phone)
            writeString(userPicture)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChatUser> {
        override fun createFromParcel(parcel: Parcel): ChatUser {
            // Name and email are asserted non-null because they are written from non-null
            // properties; phone and picture can come back null.
            return ChatUser(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ChatUser?> {
            return arrayOfNulls(size)
        }
    }
}
