/*
 * Represents a chat comment that Gson fills from JSON by the serialized names and that Android
 * parcels field by field. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order, with an int marker before each nullable nested object.
 */
package roo.ai.chat.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Message(
    val id: Long = 0,
    @Expose
    @SerializedName("raw_comment")
    val rawMessage: String? = null,
    @Expose
    @SerializedName("author_name")
    val authorName: String,
    @Expose
    @SerializedName("comment")
    val message: String? = null,
    @Expose
    @SerializedName("created_at")
    val time: String? = null,
    @Expose
    @SerializedName("user", alternate = ["author"])
    val author: ChatUser? = null,
    @Expose
    @SerializedName("attachments")
    val attachments: List<String>? = null,
    @Expose
    @SerializedName("commentable")
    val commentable: Commentable? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the parcel format: id, rawMessage, authorName, message, time, author,
     * attachments, commentable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(rawMessage)
        parcel.writeString(authorName)
        parcel.writeString(this.message)
        parcel.writeString(time)
        // Writes 1 plus the user's parcel data, or only 0, so the reader knows whether to call
        // ChatUser.CREATOR.
        if (author != null) {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeStringList(attachments)
        if (commentable != null) {
            parcel.writeInt(1)
            commentable.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(
                id = parcel.readLong(),
                rawMessage = parcel.readString(),
                authorName = parcel.readString()!!,
                message = parcel.readString(),
                time = parcel.readString(),
                author = if (parcel.readInt() != 0) ChatUser.CREATOR.createFromParcel(parcel) else null,
                attachments = parcel.createStringArrayList(),
                commentable = if (parcel.readInt() != 0) Commentable.CREATOR.createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
