/*
 * Models a comment that Gson maps from JSON using the SerializedName keys, where the author may
 * arrive under "user" or "author". It also lets the comment travel as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Each nested User or
 * Commentable is preceded by an int flag, 1 when present and 0 when null, so the reader knows
 * whether to build it.
 */
package com.ralsatra.inspection.Comments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Comment(
    val id: Long = 0,
    @SerializedName("comment")
    @Expose
    val message: String? = null,
    @SerializedName("created_at")
    @Expose
    val time: String? = null,
    @SerializedName(value = "user", alternate = ["author"])
    @Expose
    val author: User? = null,
    @SerializedName("attachments")
    @Expose
    val attachments: MutableList<String>? = null,
    @SerializedName("commentable")
    @Expose
    val commentable: Commentable? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            User(parcel)
        },
        parcel.createStringArrayList(),
        parcel.readInt().takeIf { it != 0 }?.let { Commentable(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(message)
        parcel.writeString(time)
        // The flag must be written before the nested object, or the reader would treat the User's
        // first field as the flag.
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

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(parcel)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
