/*
 * Holds a user as parsed by Gson and passes it through Parcels. IssueResolveFragment reads
 * userName from the resolver lookup, and InspectionIssue embeds a reporter by calling
 * writeToParcel and CREATOR directly.
 */
package com.ralsatra.inspection.IssuesResolve

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class User (
        @Expose
        @SerializedName("id")
        var userId: Long,

        @Expose
        @SerializedName("name")
        var userName: String,

        @Expose
        @SerializedName("email")
        var email: String,

        @Expose
        @SerializedName("phone")
        var phone: String? = null,

        @Expose
        @SerializedName("picture")
        var userPicture: String? = null
): Parcelable {

    override fun describeContents() = 0
    /**
     * Field order here is the read order in createFromParcel, and InspectionIssue relies on it
     * when nesting a reporter inside its own parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(userId)
        writeString(userName)
        writeString(email)
        writeString(phone)
        writeString(userPicture)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            // name and email are asserted non-null with !!, so a parcel holding null there throws
            // NullPointerException; phone and picture may be null.
            override fun createFromParcel(source: Parcel): User = User(
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
